/*
 * Shows the points detail of one day. onCreate stores the "type" extra, shows the loading dialog
 * and posts the user id, token and type. ScoreDetailCallback receives the reply; adapter, details
 * and loadingView are package-visible for that callback to fill and update.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
 * 积分明细 of one day: the extra "type" is "today" or "yestoday"; ScoreDetailCallback fills the list.
 */
public class ScoreDetailActivity extends BaseActivity {

	@ViewInject(R.id.detail_listview)
	ListView detailList;
	@ViewInject(R.id.loading_tmp3)
	TextView loadingView;
	SimpleAdapter adapter;
	/**
	 * One map per detail row; it starts empty.
	 */
	ArrayList<HashMap<String, Object>> details = new ArrayList<HashMap<String, Object>>();
	private String type;

	// 发起当日积分明细请求
	private void loadDetails() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", prefs.getString("user_id", ""));
		params.addBodyParameter("token", prefs.getString("token", ""));
		// The type is posted as received, so the server decides which day it means.
		params.addBodyParameter("type", type);
		httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_integral_detail",
				params, new ScoreDetailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before anything else so the title can depend on it.
		type = getIntent().getStringExtra("type");
		setContentView(R.layout.activity_scoredetail);
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.show();
		loadDetails();
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		// Only the exact string "today" gives 今日积分; any other value, including null, gives 昨日积分.
		return "today".equals(type) ? "今日积分" : "昨日积分";
	}
}
