/*
 * Shows a web page chosen by the intent's "url" extra, with the title bar text taken from the
 * "title" extra. The "type" extra decides how the url is completed. onCreate reads all three
 * extras, switches to the light title bar, builds the layout and then initWebView loads the page.
 * The back key steps back through the page history before falling back to closing the activity.
 */
package com.obrenia.yongpai.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import io.dcloud.H55BDF6BE.R;

public class CommonWebViewActivity extends BaseActivity {
	WebView webView;
	private String url = null;
	private String title = null;
	private String type = null;

	private void initWebView() {
		webView = (WebView) this.findViewById(R.id.webview_news);
		WebSettings ws = webView.getSettings();
		// Cache and history are cleared, and together with LOAD_NO_CACHE below every open fetches
		// the page from the network.
		webView.clearCache(true);
		webView.clearHistory();
		ws.setJavaScriptEnabled(true);

		ws.setAppCacheEnabled(false);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

		ws.setAllowFileAccess(true);
		ws.setDomStorageEnabled(true); // 设置可以使用localStorage
		ws.setJavaScriptCanOpenWindowsAutomatically(true);// 应用可以有window.open()方法
		ws.setGeolocationEnabled(true);// 启用地理定位
		// Images from the network are blocked when the page starts loading.
		ws.setBlockNetworkImage(true);

		webView.requestFocusFromTouch();
		webView.setWebViewClient(new CommonWebViewClient(this));
		webView.setWebChromeClient(new CommonWebChromeClient(this));
		if ("ad".equals(type)) {
			if (url.startsWith("local")) {
				url = url.substring(url.indexOf(":") + 1);
				url = "http://api.example/yongpai_api/get_news_detail_html?newsId=" + url;
			} else if (url.startsWith("www.")) {
				url = "http://" + url;
			}
		} else {
			if (url.startsWith("www.")) {
				url = "http://" + url;
			} else if (!url.startsWith("http")) {
				url = "http://api.example/yongpai_api/get_news_detail_html?newsId=" + url;
			}
		}
		webView.loadUrl(url);
		loadingDialog.show();
	}

	@Override
	protected View createLeftButton() {
		ImageView im = new ImageView(this);
		if (darkTitleBar) {
			im.setImageResource(R.drawable.back_white_n);
		} else {
			im.setImageResource(R.drawable.detail_back_n);
		}
		im.setScaleType(ScaleType.CENTER);
		// Unlike the base back button, clicks go to CommonWebBackClickListener.
		im.setOnClickListener(new CommonWebBackClickListener(this));
		return im;
	}

	@Override
	protected View createRightButton() {
		ImageView im = new ImageView(this);
		if (darkTitleBar) {
			im.setImageResource(R.drawable.sh_close);
		} else {
			im.setImageResource(R.drawable.sh_close_grey);
		}
		im.setScaleType(ScaleType.CENTER);
		im.setOnClickListener(new CommonWebCloseClickListener(this));
		return im;
	}

	@Override
	protected String getTitleText() {
		return title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		// Must come before setContentView, which is where BaseActivity reads it to color the title
		// bar.
		darkTitleBar = false;
		setContentView(R.layout.activity_life_browse);
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean cb = false;
		// Back moves one page back while the WebView has history; otherwise BaseActivity's
		// handling finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			cb = true;
		} else {// 不能返回,并结束当前activity
			cb = super.onKeyDown(keyCode, event);
		}
		return cb;
	}

}
