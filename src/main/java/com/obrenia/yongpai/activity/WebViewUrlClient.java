/*
 * Keeps navigation inside WebViewActivity's WebView: each requested URL is loaded in the same
 * view, and returning true stops the WebView from handling the request itself.
 */
package com.obrenia.yongpai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
