/*
 * Lists the prizes of one lottery. onCreate shows the loading dialog and posts the lottery id, and
 * JiangPingMoreCallback receives the reply. adapter and winnings are package-visible and left for
 * that callback to fill, and hideLoading gives it a way to close the dialog.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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
 * 更多奖品: the prizes of one lottery (extra "id"); JiangPingMoreCallback fills the list.
 */
public class JiangPingInfoActivity extends BaseActivity {

	@ViewInject(R.id.jpinfo_listview)
	ListView listView;
	SimpleAdapter adapter;
	/**
	 * One map per prize row; empty until the reply arrives.
	 */
	ArrayList<HashMap<String, Object>> winnings = new ArrayList<HashMap<String, Object>>();

	// 发起该抽奖活动的奖品列表请求
	private void loadWinnings(int id) {
		RequestParams requestParams = new RequestParams();
		// The id is sent as decimal text in the form body.
		requestParams.addBodyParameter("id", "" + id);
		httpUtils.send(HttpMethod.POST,
				"http://api.news.example/yongpai_api/yh/get_more_winning", requestParams,
				new JiangPingMoreCallback(this));
	}

	/**
	 * Dismisses the dialog only while it is showing; it does nothing when the dialog was never
	 * created.
	 */
	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiangpinginfo);
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.show();
		// A missing "id" extra defaults to 0, which is still sent as "0".
		loadWinnings(getIntent().getIntExtra("id", 0));
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "更多奖品";
	}
}
