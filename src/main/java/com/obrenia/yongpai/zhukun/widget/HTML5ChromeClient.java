/*
 * Carries out the full-screen hand-off for HTML5WebView by writing its customView,
 * customViewCallback and fullscreenContainer fields. Both callbacks share these fields as state: a
 * non-null customView means a full-screen view is showing, and onHideCustomView clears it again.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen (video) view in the web view's full-screen container, and puts the
 * web view back when it is hidden.
 */
class HTML5ChromeClient extends WebChromeClient {
    final HTML5WebView webView;

    HTML5ChromeClient(HTML5WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        webView.setVisibility(View.GONE);
        // Only one full-screen view is held at a time; a second request is refused by telling its
        // own callback that it is already hidden.
        if (webView.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        webView.fullscreenContainer.addView(view, HTML5WebView.fullScreenParams);
        webView.customView = view;
        webView.customViewCallback = callback;
        webView.fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (webView.customView == null) {
            return;
        }
        webView.customView.setVisibility(View.GONE);
        webView.fullscreenContainer.removeView(webView.customView);
        webView.customView = null;
        webView.fullscreenContainer.setVisibility(View.GONE);
        // The callback saved when the view was shown is told only after the view has been removed
        // and the container hidden.
        webView.customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }
}
