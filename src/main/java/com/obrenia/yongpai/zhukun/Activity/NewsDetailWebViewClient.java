/*
 * WebView client for NewsDetailActivity that blocks link navigation. When a page finishes, it
 * reveals the content only if the URL check passed.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient {

	final NewsDetailActivity activity;
	
	NewsDetailWebViewClient(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true means the WebView does not load the clicked URL, so every link tap is
		// swallowed.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
	
		try {
			// Dismissal errors are swallowed so the visibility logic below still runs.
			activity.loadingDialog.dismiss();
		} catch (Exception e) {}
	
		activity.pageFinished = true;
		// pageFinished is set either way, but the content is shown only when the URL was both
		// checked and found reachable.
		if (activity.urlReachable && activity.urlChecked) {
			view.setVisibility(View.VISIBLE);
			if (activity.fromTopicNews) {
				activity.topicNewsLayer.setVisibility(View.VISIBLE);
			}
			if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
				activity.webView.getSettings().setLoadsImagesAutomatically(true);
			}
			// 1秒后显示底部栏
			activity.handler.postDelayed(new ShowHeaderRunnable(this), 1000);
			// The bottom bar appears one second later through ShowHeaderRunnable, while the image
			// click script is injected right away.
			activity.injectImageClickScript();
		}
		super.onPageFinished(view, url);
	}
}
