/*
 * Shows the detail page of one prize in a WebView. JavaScript is enabled, a WebViewClient that
 * holds this activity is attached, and the page address is built by appending the "id" extra to
 * the query.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

/**
 * 奖品详情: the page of the prize whose id arrives as the String extra "id".
 */
public class JiangPingDetailActivity extends BaseActivity {

	@ViewInject(R.id.jpdetail_webview)
	private WebView detailWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiangpingdetail);
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);
		// This class shows the dialog but never dismisses it; the page client holds the activity.
		loadingDialog.show();
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.setWebViewClient(new JiangPingDetailWebViewClient(this));
		// The id is appended as given, so a missing extra puts the text "null" into the query.
		detailWebView.loadUrl("http://api.news.example/yongpai_api/get_winning_detail_html?id="
				+ getIntent().getStringExtra("id"));
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "奖品详情";
	}
}
