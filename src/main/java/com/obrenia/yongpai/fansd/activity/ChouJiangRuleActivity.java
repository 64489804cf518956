/*
 * Shows the lottery rules page. The URL from the intent extra "detailUrl" is loaded into a WebView
 * driven by ChouJiangRuleWebViewClient, and a loading dialog is shown while the page loads.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

/**
 * 抽奖规则
 *
 */
public class ChouJiangRuleActivity extends BaseActivity {

	@ViewInject(R.id.choujiangrule)
	private WebView ruleWebView;
	private String ruleUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choujiangrule);
		ViewUtils.inject(this);
		
		ruleUrl = getIntent().getStringExtra("detailUrl");
		// The extra must be present, because Log.i throws on a null message.
		Log.i("fansd",ruleUrl);
		ruleWebView.setWebViewClient(new ChouJiangRuleWebViewClient(this));
		ruleWebView.loadUrl(ruleUrl);
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.show();
		ruleWebView.reload();
	}


	@Override
	protected View createRightButton() {
		return null;
	}
	
	@Override
	protected String getTitleText() {
		return "抽奖规则";
	}

}
