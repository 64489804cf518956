/*
 * Shows one newspaper item's HTML detail in a web view, using the paper id and title passed in the
 * "newpaperbrowse" extra by NewspaperListActivity.openPaper. onCreate reads that extra before
 * initWebView, because the URL is built from it. Loading starts with the cache cleared and network
 * images blocked; BrowseWebViewClient lifts the block and dismisses the loading dialog when the
 * page finishes. Back, from the title bar or the hardware key, walks the web history first.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;

import io.dcloud.H55BDF6BE.R;

public class NewspaperBrowseActivity extends BaseActivity {
	
	WebView webView;
	/**
	 * Replaced in onCreate by the intent extra, whose map must hold "paperid" for the URL and
	 * "title" for the title bar.
	 */
	private NewspaperInfo paperInfo = new NewspaperInfo();

	private void initWebView()
	{
		// Package-visible because BrowseBackClickListener checks and steps its history.
		webView = (WebView) findViewById(R.id.webview_news);
		WebSettings webSettings = webView.getSettings();
		// 清理缓存和历史
		webView.clearCache(true);
		webView.clearHistory();
		// 使能JavaSript
		webSettings.setJavaScriptEnabled(true);
		// 不适用缓存
		webSettings.setAppCacheEnabled(false);
		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 可访问文件
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);

		// 支持多窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 启用地理定位
		webSettings.setGeolocationEnabled(true);
		// 无图模式
		webSettings.setBlockNetworkImage(true);
		
		webView.requestFocusFromTouch();
		webView.setWebViewClient(new BrowseWebViewClient(this));
		webView.setWebChromeClient(new BrowseWebChromeClient(this));

		webView.loadUrl("http://api.newspaper.example/api/get_paper_detail_html?paperid="
				+ (String) paperInfo.getMap().get("paperid"));

		// Shown after loading begins; BrowseWebViewClient.onPageFinished dismisses it.
		loadingDialog.show();
	}

	
	@Override
	protected View createLeftButton()
	{
		ImageView leftBtn = new ImageView(this);
		// The icon follows darkTitleBar: a white arrow on a dark bar, otherwise the detail back
		// arrow.
		if (darkTitleBar)
			leftBtn.setImageResource(R.drawable.back_white_n);
		else
			leftBtn.setImageResource(R.drawable.detail_back_n);
		leftBtn.setScaleType(ImageView.ScaleType.CENTER);
		leftBtn.setOnClickListener(new BrowseBackClickListener(this));
		return leftBtn;
	}

	@Override
	protected View createRightButton()
	{
		ImageView rightBtn = new ImageView(this);
		if (darkTitleBar)
			rightBtn.setImageResource(R.drawable.sh_close);
		else
			rightBtn.setImageResource(R.drawable.sh_close_grey);
		rightBtn.setScaleType(ImageView.ScaleType.CENTER);
		rightBtn.setOnClickListener(new BrowseCloseClickListener(this));
		return rightBtn;
	}

	@Override
	protected String getTitleText()
	{
		return (String) paperInfo.getMap().get("title");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		paperInfo = (NewspaperInfo) getIntent().getExtras().get("newpaperbrowse");
		darkTitleBar	= false;
		setContentView(R.layout.activity_newspaper_browse);
		initWebView();
	}

	// 接管特殊按键事件的处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean rs = false;
		// The Back key is consumed only while the web view has history to go back to; otherwise
		// the inherited key handling decides.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			rs = true;
		}
		else
			rs = super.onKeyDown(keyCode, event);
		return rs;
	}
	
}
