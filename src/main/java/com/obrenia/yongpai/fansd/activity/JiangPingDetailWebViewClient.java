/*
 * Closes the loading dialog when the detail page finishes loading. It first checks that the dialog
 * exists and is still showing, so later page-finished calls do nothing.
 */
package com.obrenia.yongpai.fansd.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class JiangPingDetailWebViewClient extends WebViewClient {
    final JiangPingDetailActivity jiangPingDetailActivity;

    JiangPingDetailWebViewClient(JiangPingDetailActivity activity) {
        this.jiangPingDetailActivity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.jiangPingDetailActivity.loadingDialog != null && this.jiangPingDetailActivity.loadingDialog.isShowing()) {
            this.jiangPingDetailActivity.loadingDialog.dismiss();
        }
    }
}
