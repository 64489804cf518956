package com.obrenia.yongpai.zhukun.Activity.user;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and closes the loading dialog once the page is shown.
 */
class AdvWebViewClient extends WebViewClient {
    final AdvActivity activity;

    AdvWebViewClient(AdvActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        super.onPageFinished(view, url);
    }
}
