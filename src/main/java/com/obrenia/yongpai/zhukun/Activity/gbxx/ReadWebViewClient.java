/*
 * Drives the read detail WebView. When a page finishes it closes the dialog and sets finished,
 * then reveals the page only if ReadDetailHandler has already reported a 200. Link navigation
 * inside the view is blocked.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReadWebViewClient extends WebViewClient {
    final GbxxReadDetailActivity activity;

    ReadWebViewClient(GbxxReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingDialog.dismiss();
        // ReadDetailHandler reads finished to decide whether to reload once the status check
        // succeeds.
        activity.finished = true;

        // Both flags are set only by the handler on a 200. If the page finishes first, this branch
        // is skipped and the handler's reload brings control back here.
        if (activity.reachable && activity.loaded) {
            view.setVisibility(View.VISIBLE);
            activity.webSettings.setLoadsImagesAutomatically(true);
            // The bottom container appears 1000 ms after the page is shown, posted through the
            // activity's handler.
            activity.handler.postDelayed(new ReadShowViewRunnable(this), 1000);
            activity.injectImageClickScript();
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading any link the page tries to open.
        return true;
    }
}
