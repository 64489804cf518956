/*
 * Lists lucky-draw activities. onCreate shows a loading dialog, and initList posts reward_list
 * with the stored "rewordListLastModify" value, defaulting to "0"; ChouJiangListCallback handles
 * the response. Item taps are handled by ChouJiangListItemClickListener. When a launched activity
 * returns, this screen closes if the result code or the request code is 101.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChouJiangListActivity extends BaseActivity {

	DbUtils db;
	@ViewInject(R.id.listview_choujianglist)
	ListView listView;
	int pendingId;
	ArrayList<HashMap<String, Object>> itemList;

	// 初始化抽奖列表，并设置每项的点击监听器
	private void initList() {
		// A new empty list is in place before the request is sent.
		itemList = new ArrayList<HashMap<String, Object>>();
		loadRewardList();
		listView.setOnItemClickListener(new ChouJiangListItemClickListener(this));
	}

	// 发起HTTP所有抽奖活动请求
	private void loadRewardList() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("lastModify",
				prefs.getString("rewordListLastModify", "0"));

		Log.i("http",
				"http://api.news.example/yongpai_api/yh/reward_list");

		httpUtils.send(HttpMethod.POST,
				"http://api.news.example/yongpai_api/yh/reward_list", requestParams,
				new ChouJiangListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The two checks are independent, so either code alone being 101 closes the list.
		if (resultCode == 101) {
			finish();
		}
		if (requestCode == 101) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choujianglist);
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.show();
		initList();
	}


	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "抽奖赢大礼";
	}

}
