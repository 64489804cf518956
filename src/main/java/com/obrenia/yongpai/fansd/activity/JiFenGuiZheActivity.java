/*
 * Shows the points rules screen. onCreate injects the views, shows the loading dialog and posts a
 * request with no parameters, whose callback receives this activity. This class never dismisses
 * the dialog; scoreRules and loadingView are package-visible so the callback can reach them.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 积分规则: one row per way of earning points; JiFenGuiZheCallback fills the list.
 */
public class JiFenGuiZheActivity extends BaseActivity {

	@ViewInject(R.id.jfgz_listview)
	ListView listView;
	@ViewInject(R.id.loading_tmp)
	TextView loadingView;
	/**
	 * One map per rule row; it starts empty and is filled outside this class.
	 */
	ArrayList<HashMap<String, Object>> scoreRules = new ArrayList<HashMap<String, Object>>();

	// 发起积分规则请求
	private void loadScoreRules() {
		RequestParams params = new RequestParams();
		// The request carries no user or token, so every user gets the same rule list.
		httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_integral_rule",
				params, new JiFenGuiZheCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenguizhe);
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.show();
		loadScoreRules();
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "积分规则";
	}
}
