/*
 * Gives each job screen a shared frame: a vertical layout with a title bar above the subclass
 * layout, and a back button and centred title inside the bar. Subclasses supply the title through
 * getTitleText and call setContentView. That call also creates loadingDialog and jobApis, so both
 * stay null until it runs. onDataLoaded and onDataFailed are empty hooks that subclasses may
 * override.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.Apis.JobApis;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.widget.CustomTitleBar;

import io.dcloud.H55BDF6BE.R;

public abstract class JobBaseActivity extends FragmentActivity {

	private CustomTitleBar titleBar;
	private TextView titleView;
	protected CustomProgressDialog loadingDialog;
	protected JobApis jobApis;
	/**
	 * Built during construction, so it already exists when onCreate runs.
	 */
	protected Handler uiHandler = new JobBaseHandler(this);

	protected abstract String getTitleText();

	protected TextView createTitleView() {
		titleView = new TextView(this);
		titleView.setText(getTitleText());
		titleView.setTextColor(getResources().getColor(android.R.color.white));
		titleView.setGravity(Gravity.CENTER);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel offset is applied as raw
		// pixels and not scaled a second time.
		titleView.setTextSize(0,
				getResources().getDimensionPixelOffset(R.dimen.text_size_title));
		return titleView;
	}

	/**
	 * Works only after setContentView has built the title view; before that titleView is null.
	 */
	public void setTitleText(String title) {
		titleView.setText(title);
	}

	protected View createBackButton() {
		ImageView backView = new ImageView(this);
		backView.setImageResource(R.drawable.back_white_n);
		backView.setScaleType(ImageView.ScaleType.CENTER);
		backView.setOnClickListener(new JobBaseCloseListener(this));
		return backView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Wraps the given layout below a common title bar
	@Override
	public void setContentView(int layoutResID) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(R.color.bg);
		titleBar = new CustomTitleBar(this);
		titleBar.setBackgroundResource(R.color.job_top_background);
		// Created here and not in onCreate, so a subclass can use loadingDialog and jobApis right
		// after its own setContentView call.
		loadingDialog = new CustomProgressDialog(this);
		jobApis = new JobApis(this);
		initTitleBar();
		// Inflating with a null parent drops the root's layout params, so the sizes passed to
		// addView below take effect instead.
		View view = getLayoutInflater().inflate(layoutResID, null);
		layout.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		super.setContentView(layout);
	}

	private void initTitleBar() {
		titleBar.setBt_left(createBackButton());
		titleBar.setTv_center(createTitleView());
	}

	protected void onDataLoaded(Object object) {

	}

	protected void onDataFailed(Object object) {

	}

}
