/*
 * Close-button handler for CommonWebViewActivity that finishes the activity at once, without
 * walking back through the WebView's history as the back button does.
 */
package com.obrenia.yongpai.activity;

import android.view.View;

class CommonWebCloseClickListener implements android.view.View.OnClickListener {
    final CommonWebViewActivity activity;

    CommonWebCloseClickListener(CommonWebViewActivity commonwebviewactivity) {
        activity = commonwebviewactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
