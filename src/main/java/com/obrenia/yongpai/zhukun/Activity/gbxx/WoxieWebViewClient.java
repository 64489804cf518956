/*
 * WebViewClient for the detail page that blocks link navigation and updates the screen when
 * loading ends. It dismisses the dialog and marks the page finished. When showBottomAfterLoad is
 * set, it reveals the web view and, one second later, the bottom bar. A load error hides the web
 * view.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WoxieWebViewClient extends WebViewClient {
    final GbxxWoxieDetailActivity activity;

    WoxieWebViewClient(GbxxWoxieDetailActivity gbxxWoxieDetailActivity) {
        activity = gbxxWoxieDetailActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        activity.loadingDialog.dismiss();
        activity.pageFinished = true;
        if (activity.showBottomAfterLoad) {
            webView.setVisibility(View.VISIBLE);
            activity.handler.postDelayed(new DelayedShowBottomTask(this), 1000);
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.setVisibility(View.GONE);
    }
}
