/*
 * Chrome client for the news detail web view; both custom-view overrides, used for views such as
 * full-screen video, only call WebChromeClient's defaults.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;
import android.webkit.WebChromeClient;

class NewsDetailChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    NewsDetailChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }
}
