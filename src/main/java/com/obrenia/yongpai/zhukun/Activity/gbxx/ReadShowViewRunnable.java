/*
 * Makes the read detail's bottom container visible. It is posted with a delay by
 * ReadWebViewClient.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;

class ReadShowViewRunnable implements Runnable {
    final ReadWebViewClient webViewClient;

    ReadShowViewRunnable(ReadWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void run() {
        webViewClient.activity.bottomContainer.setVisibility(View.VISIBLE);
    }
}
