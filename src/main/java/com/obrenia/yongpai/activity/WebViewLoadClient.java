package com.obrenia.yongpai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLoadClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewLoadClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
