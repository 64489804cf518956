/*
 * Back-button handler for CommonWebViewActivity: it steps back through the WebView's history while
 * there is any, and closes the activity once no earlier page remains.
 */
package com.obrenia.yongpai.activity;

import android.view.View;

class CommonWebBackClickListener implements android.view.View.OnClickListener {
    final CommonWebViewActivity activity;

    CommonWebBackClickListener(CommonWebViewActivity commonwebviewactivity) {
        activity = commonwebviewactivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.webView.canGoBack())
            activity.webView.goBack();
        else
            activity.finish();
    }
}
