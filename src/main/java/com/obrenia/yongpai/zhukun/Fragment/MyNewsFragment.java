/*
 * Shows a placeholder screen: onCreateView inflates the layout, lets xUtils ViewUtils inject the
 * annotated tvFragment field, then sets that label to the class's simple name. The data and
 * refresh hooks do nothing.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.fragment.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

public class MyNewsFragment extends BaseFragment {

	@Override
	public void loadData() {}

	@Override
	public void refreshView() {}
    @Override
    public void onPause() {
    	super.onPause();
    	
    }
    @Override
    public void onResume() {
    	super.onResume();

    }
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		LinearLayout barSub = (LinearLayout) inflater.inflate(R.layout.fragment_second, container, false);
		// Injection must happen before showTitle, or tvFragment is still null.
		ViewUtils.inject(this, barSub);
		showTitle();
		return barSub;
	}

	private void showTitle() {
		tvFragment.setText(getClass().getSimpleName());
	}

	@ViewInject(R.id.tv_fragment)
	private TextView tvFragment;
}
