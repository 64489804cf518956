/*
 * Keeps every navigation inside the web view. When a page finishes loading, it lets network images
 * load and dismisses the owning activity's loading dialog.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrenia.yongpai.activity.BaseActivity;

public class BrowseWebViewClient extends WebViewClient {
	
	final BaseActivity activity;

	public BrowseWebViewClient(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// Lifts the image blocking that NewspaperBrowseActivity.initWebView switches on, so
		// pictures arrive after the page text.
		view.getSettings().setBlockNetworkImage(false);
		
		super.onPageFinished(view, url);
		try {
			// Any exception from dismissing the dialog is printed and ignored, so page completion
			// never fails here.
			activity.loadingDialog.dismiss();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) 
	{
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return false;
	}
}
