/*
 * Chrome client for CommonWebViewActivity that mirrors page-load progress into the activity
 * window's progress bar. The JavaScript dialog and title callbacks pass straight to the
 * WebChromeClient defaults.
 */
package com.obrenia.yongpai.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommonWebChromeClient extends WebChromeClient {
    final CommonWebViewActivity activity;

    CommonWebChromeClient(CommonWebViewActivity commonwebviewactivity) {
        activity = commonwebviewactivity;
    }

    @Override
    public boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult) {
        return super.onJsAlert(webview, s, s1, jsresult);
    }

    @Override
    public boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult) {
        return super.onJsConfirm(webview, s, s1, jsresult);
    }

    @Override
    public boolean onJsPrompt(WebView webview, String s, String s1, String s2, JsPromptResult jspromptresult) {
        return super.onJsPrompt(webview, s, s1, s2, jspromptresult);
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        // WebView reports progress from 0 to 100, while window feature 2 (Window.FEATURE_PROGRESS)
        // takes 0 to 10000, so the value is scaled by 100. For example, 45 percent becomes 4500,
        // and 100 becomes 10000, the end value.
        activity.getWindow().setFeatureInt(2, i * 100);
        super.onProgressChanged(webview, i);
    }

    @Override
    public void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
    }
}
