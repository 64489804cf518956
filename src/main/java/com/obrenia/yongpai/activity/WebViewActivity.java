/*
 * Shows a web page whose title and URL arrive as the title and url intent extras. JavaScript, DOM
 * storage, the database and the app cache are enabled, with their files under webCache in the app
 * cache folder. The back key walks back through page history before it falls through to the
 * default handling.
 */
package com.obrenia.yongpai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.io.File;

public class WebViewActivity extends BaseActivity {
	
	@ViewInject(R.id.privacy_wv)
	WebView webView;
	private String title,url;
	
	/**
	 * The intent title replaces the fixed getTitleText value in the centre text view. The title or
	 * URL may be null if the extras are missing.
	 */
	private void initWebView(){
		getTitleBar().getTv_center().setText(title);
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
	    // The database and the app cache share one folder, for example <cacheDir>/webCache.
	    String cacheDirPath = WebViewActivity.this.getCacheDir().getAbsolutePath()+File.separator+"webCache";
	    webSettings.setDatabasePath(cacheDirPath);
	    webSettings.setAppCachePath(cacheDirPath);
	    webSettings.setAppCacheEnabled(true);
	    webView.loadUrl(url);
	    webView.setWebViewClient( new WebViewUrlClient(this) );
	    // A WebView keeps a single WebViewClient, so this call replaces the one set on the line
	    // above with another WebViewUrlClient.
	    webView.setWebViewClient(new WebViewUrlClient(this));
	    webView.setWebChromeClient(new WebViewChromeClient(this));
	}

	@Override
	protected View createLeftButton() {
		ImageView returnBtn = new ImageView(this);
		returnBtn.setImageResource(R.drawable.title_fanhui_selector);
		returnBtn.setScaleType(ImageView.ScaleType.CENTER);
		returnBtn.setOnClickListener(new WebBackClickListener(this));
		return returnBtn;
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "用户使用协议及隐私政策";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_privacy);
		ViewUtils.inject(this);
		Intent intent=getIntent();
		title=intent.getStringExtra("title");
		url=intent.getStringExtra("url");
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the page has history, back goes one page back and the key is consumed. Only with
		// no history does the default behaviour run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
