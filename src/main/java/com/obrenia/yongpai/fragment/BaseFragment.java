/*
 * Base for the home screen's fragments: onCreate casts the host to HomeActivity and builds the
 * shared HTTP, image, preference, database and progress-dialog helpers that subclasses use, and
 * the lifecycle hooks call the subclass's loadData and refreshView.
 */
package com.obrenia.yongpai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;

public abstract class BaseFragment extends Fragment {
	public String pageName;
	protected HomeActivity activity;
	protected View rootView;

	protected HttpUtils httpUtils;
	protected BitmapUtils bitmapUtils;
	protected PrefsHelper preferences;
	protected DbUtils dbUtils;

	protected CustomProgressDialog progressDialog;

	public abstract void loadData();

	public abstract void refreshView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a HomeActivity; any other activity makes this cast throw.
		activity = (HomeActivity) getActivity();
		progressDialog = new CustomProgressDialog(activity);
		preferences = PrefsHelper.getInstance(activity);
		dbUtils = DbManager.getDbUtils(activity);
		bitmapUtils = new BitmapUtils(activity);
		bitmapUtils.configThreadPoolSize(5);
		httpUtils = HttpHelper.getHttpUtils();
		// Subclasses pass this class name as the page key for their start and end statistics
		// calls.
		pageName = this.getClass().getSimpleName();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Show and hide transactions do not resume the fragment, so becoming visible again reloads
		// and redraws here.
		if (!hidden) {
			loadData();
			refreshView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}
}
