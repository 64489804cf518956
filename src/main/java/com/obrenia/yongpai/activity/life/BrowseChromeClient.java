/*
 * Handles the browser's JavaScript dialogs and progress without showing any dialog. Alerts are
 * acknowledged at once, confirms are declined, and load progress drives the window's progress bar.
 */
package com.obrenia.yongpai.activity.life;

import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowseChromeClient extends WebChromeClient {

	final LifeBrowseActivity activity;

	BrowseChromeClient(LifeBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Confirming right away and returning true lets the page's alert return without showing a
		// dialog.
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// Cancelling makes the page's confirm call see a refusal, and no dialog is shown.
		result.cancel();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The window's progress range runs to 10000, so the 0 to 100 value is scaled by 100; for
		// example, 50 becomes 5000.
		activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				newProgress * 100);
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
