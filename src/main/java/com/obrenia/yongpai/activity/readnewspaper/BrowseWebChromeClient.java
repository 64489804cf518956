/*
 * Supplies the chrome callbacks for the browse activity's web view. It grants geolocation to any
 * origin that asks, confirms JavaScript alerts without showing them, and forwards load progress to
 * the activity window's progress feature. Confirm, prompt and title callbacks keep the default
 * behaviour.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowseWebChromeClient extends WebChromeClient {
	
	final NewspaperBrowseActivity activity;

	BrowseWebChromeClient(NewspaperBrowseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback)
	{
		// The last argument, false, means the grant is not retained, so each later request from
		// the origin reaches this method again.
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Confirming the result and returning true suppresses the dialog, and the page script
		// continues as if OK had been pressed.
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		// Window progress runs from 0 to 10000 while newProgress runs from 0 to 100, hence the
		// factor: 50 percent becomes 5000.
		activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
		super.onProgressChanged(view, newProgress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		super.onReceivedTitle(view, title);
	}
	
}
