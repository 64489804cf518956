/*
 * Lists the signed-in user's winning records. onCreate shows the loading dialog and then calls
 * initList. If a login is stored, initList posts userId and token from preferences to the
 * winning-record endpoint, and RecordLoadCallBack handles the reply. Otherwise it closes the
 * dialog at once.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Bundle;
import android.util.Log;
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

public class ZhongJiangJILuActivity extends BaseActivity {
	@ViewInject(R.id.zjjl_listview)
	ListView listView;
	ArrayList<HashMap<String, Object>> dataList;
	@ViewInject(R.id.loading_tmp2)
	TextView loadingText;

	private void loadWinningRecords(String userId, String token) {
		RequestParams params = new RequestParams();
		// Both values are sent as POST body parameters rather than in the URL.
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("token", token);
		httpUtils.send(HttpMethod.POST, "https://api.example/app_api/yh/get_winning_record", params, new RecordLoadCallBack(this));
	}

	private void initList() {
		dataList = new ArrayList<HashMap<String, Object>>();
		// isLogined defaults to false, so a user who has never logged in takes the branch that
		// sends no request.
		Boolean flag = prefs.getBoolean("isLogined", false);
		String userId, token;
		if (flag) {
			// Empty strings are the fallbacks when a key is missing even though the login flag is
			// set.
			userId = prefs.getString("user_id", "");
			token = prefs.getString("token", "");
			loadWinningRecords(userId, token);

		} else {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("listener", "in activity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhongjinagjilu);
		ViewUtils.inject(this);
		// The dialog must exist before initList runs, because initList may dismiss it immediately.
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
		return "中奖纪录";
	}

	private String[] cardNames = { "甬派双满月送5源通用话费", "中海国社 天一广场美食劵", "地铁票兑换劵", "中海国社 天一广场美食劵", "地铁票兑换劵" };
	private String dateNames[] = { "2015年11月10日", "2015年11月11日", "2015年11月12日", "2015年11月13日", "2015年11月14日" };
}
