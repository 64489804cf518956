/*
 * Web client for the party detail page that ties page loading to the activity's loading dialog.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final PartyDetialActivity activity;

    DetailWebViewClient(PartyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Dismisses the dialog that updateButton opened once a page finishes.
        this.activity.hideLoading();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels the load on any certificate error instead of proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link opens in this same WebView, and returning true tells the WebView the load is
        // handled here.
        view.loadUrl(url);
        return true;
    }
}
