/*
 * Closes the activity's loading dialog when the WebView reports that a page finished loading. It
 * does not check whether the dialog is showing.
 */
package com.obrenia.yongpai.fansd.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChouJiangRuleWebViewClient extends WebViewClient {
    final ChouJiangRuleActivity chouJiangRuleActivity;

    ChouJiangRuleWebViewClient(ChouJiangRuleActivity activity) {
        this.chouJiangRuleActivity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.chouJiangRuleActivity.loadingDialog.dismiss();
    }
}
