/*
 * Shows a web page for a NewspaperInfo passed in the "lifebrowse" intent extra. The page's address
 * and title come from the info's map. The web view is set up with the browse view and chrome
 * clients and loads with no cache. The title bar's left button and the back key step back through
 * page history before closing, and the right button closes at once.
 */
package com.obrenia.yongpai.activity.life;

import com.obrenia.yongpai.activity.readnewspaper.BrowseWebViewClient;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;

import io.dcloud.H55BDF6BE.R;

public class LifeBrowseActivity extends BaseActivity{

	private NewspaperInfo info;
	WebView webView;
	
	/**
	 * Gives info a non-null value until onCreate replaces it with the one from the intent.
	 */
	public LifeBrowseActivity(){
		info = new NewspaperInfo();
	}
	/**
	 * Must run after setContentView, since it looks up the web view from that layout.
	 */
	private void initWebView(){
		webView = (WebView) findViewById(R.id.webview_news);
		
		WebSettings webSettings = webView.getSettings();
		// Clearing the cache and history and using LOAD_NO_CACHE makes every opening fetch the
		// page fresh.
		webView.clearCache(true);
		webView.clearHistory();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setGeolocationEnabled(true);
		// Network images are held back, so the page's text loads without them.
		webSettings.setBlockNetworkImage(true);
		webView.requestFocusFromTouch();
		
		WebViewClient wvc = new BrowseWebViewClient(this);
		webView.setWebViewClient(wvc);
		WebChromeClient wcc = new BrowseChromeClient(this);
		webView.setWebChromeClient(wcc);
		String url = (String) info.getMap().get("url");
		if(url.startsWith("www.")){
			url = "http://"+url;
		}
		webView.loadUrl(url);
		loadingDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the placeholder info before getTitleText or initWebView read its map.
		info = (NewspaperInfo) getIntent().getExtras().get("lifebrowse");
		setContentView(R.layout.activity_life_browse);
		
		initWebView();
	}
	
	@Override
	protected String getTitleText() {
		// The title shown is the info's "name" entry.
		return (String) info.getMap().get("name");
	}
	
	@Override
	protected View createLeftButton() {
		ImageView btn = new ImageView(this);
		// darkTitleBar selects icons that contrast with the title bar's shade.
		if (darkTitleBar) {
			btn.setImageResource(R.drawable.back_white_n);
		}else {
			btn.setImageResource(R.drawable.detail_back_n);
		}
		btn.setScaleType(ScaleType.CENTER);
		btn.setOnClickListener(new BrowseBackListener(this));
		return btn;
	}
	
	@Override
	protected View createRightButton() {
		ImageView btn = new ImageView(this);
		if (darkTitleBar) {
			btn.setImageResource(R.drawable.sh_close);
		}else {
			btn.setImageResource(R.drawable.sh_close_grey);
		}
		btn.setScaleType(ScaleType.CENTER);
		btn.setOnClickListener(new BrowseCloseListener(this));
		return btn;
	}
	
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean result = true;
        // The back key goes back a page while history exists and reports the key as handled;
        // otherwise the default handling applies.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
        	webView.goBack();
        }else
        	result = super.onKeyDown(keyCode, event);
        return result;
    };
}
