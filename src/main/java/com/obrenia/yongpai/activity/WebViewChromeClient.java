/*
 * Chrome client for WebViewActivity whose JavaScript alert, before-unload, confirm and prompt
 * callbacks all return the WebChromeClient default result, so page dialogs get stock handling.
 */
package com.obrenia.yongpai.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    /**
     * Returning the superclass result keeps the default handling and return value for the page's
     * alert calls.
     */
    @Override
    public boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult) {
        return super.onJsAlert(webview, s, s1, jsresult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webview, String s, String s1, JsResult jsresult) {
        return super.onJsBeforeUnload(webview, s, s1, jsresult);
    }

    @Override
    public boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult) {
        return super.onJsConfirm(webview, s, s1, jsresult);
    }

    @Override
    public boolean onJsPrompt(WebView webview, String s, String s1, String s2, JsPromptResult jspromptresult) {
        return super.onJsPrompt(webview, s, s1, s2, jspromptresult);
    }
}
