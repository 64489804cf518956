/*
 * Web view client for the image demo page. It turns JavaScript on when a page starts loading and
 * again when it finishes. After a page finishes, it asks the demo to inject its image click
 * listener. The URL loading and error overrides only call the defaults.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ImageWebViewClient extends WebViewClient {
    final ImageWebViewDemo demo;

    ImageWebViewClient(ImageWebViewDemo demo) {
        this.demo = demo;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // Runs after super, so the injected listener reaches a page that has finished loading and
        // has JavaScript enabled.
        this.demo.injectImageClickListener();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }
}
