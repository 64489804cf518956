/*
 * Shows a web page. onCreate reads the url and title extras from the starting intent, inflates the
 * layout, injects webView and loads the url. getTitleText hands the title to BaseActivity, and no
 * right button is created.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

public class LoadURLActivity extends BaseActivity {
	private String url;
	private String title;
	@ViewInject(R.id.loadurlwebview)
	private WebView webView;

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		setContentView(R.layout.acitivity_loaduri);
		// Injection must follow setContentView and come before loadUrl, because webView stays null
		// until it runs.
		ViewUtils.inject(this);
		webView.loadUrl(url);
	}
}
