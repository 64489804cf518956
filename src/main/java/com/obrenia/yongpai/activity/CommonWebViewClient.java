/*
 * Ends a page load for CommonWebViewActivity: when a page finishes, network images are allowed to
 * load and the activity's loading dialog, if there is one, is dismissed.
 */
package com.obrenia.yongpai.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity commonwebviewactivity) {
        activity = commonwebviewactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        webview.getSettings().setBlockNetworkImage(false);
        super.onPageFinished(webview, s);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
