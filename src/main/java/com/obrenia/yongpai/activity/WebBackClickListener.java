/*
 * Back-button handler for WebViewActivity: it goes one page back in the WebView's history when
 * possible, and otherwise finishes the activity.
 */
package com.obrenia.yongpai.activity;

import android.view.View;

class WebBackClickListener implements android.view.View.OnClickListener {
    final WebViewActivity activity;

    WebBackClickListener(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.webView.canGoBack())
            activity.webView.goBack();
        else
            activity.finish();
    }
}
