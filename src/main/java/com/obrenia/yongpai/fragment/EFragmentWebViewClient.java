package com.obrenia.yongpai.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web view once its page has loaded; it starts INVISIBLE.
 */
class EFragmentWebViewClient extends WebViewClient {
	final EFragment fragment;

	EFragmentWebViewClient(EFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.webView.setVisibility(View.VISIBLE);
	}
}
