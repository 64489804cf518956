/*
 * Base for the learning screen fragments. onCreate casts the host to CadreLearnActivity and builds
 * the loading dialog, preferences, database, bitmap and HTTP helpers that subclasses share.
 * refreshData runs on every onResume, and refreshData and onShown both run each time a hidden
 * fragment is shown again.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.CadreLearnActivity;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.util.LogUtils;

public abstract class MyBaseFragment extends Fragment {
	protected PrefsHelper preferences;
	protected DbUtils dbUtils;
	protected CustomProgressDialog loadingDialog;
	protected BitmapUtils bitmapUtils;
	protected HttpUtils httpUtils;
	protected CadreLearnActivity activity;
	public String className;
	// 主布局
	protected View rootView;

	public abstract void refreshData();

	public abstract void onShown();

	// 初始化一些数据
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the host is any other activity.
		activity = (CadreLearnActivity) getActivity();
		loadingDialog = new CustomProgressDialog(activity);
		preferences = PrefsHelper.getInstance(activity);
		dbUtils = DbManager.getDbUtils(activity);
		bitmapUtils = new BitmapUtils(activity);
		// Default client built with 8000 and the system info.
		// CadreLearnBlockFragment.requestReadNews replaces it.
		httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(activity));
		// The runtime subclass name, used in these log lines and by subclasses for page
		// statistics.
		className = getClass().getSimpleName();
		LogUtils.w(className + "============onCreate");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only on showing: refreshData runs first, then onShown. Hiding calls neither.
		if (!hidden) {
			refreshData();
			onShown();
		}
		LogUtils.w(className + "============onHiddenChanged");
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshData();
		LogUtils.w(className + "============onResume");
	}
}
