/*
 * Runnable that WoxieWebViewClient posts after a page load; when run it makes the detail
 * activity's bottom container visible.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;

class DelayedShowBottomTask implements Runnable {
    final WoxieWebViewClient client;

    DelayedShowBottomTask(WoxieWebViewClient woxieWebViewClient) {
        client = woxieWebViewClient;
    }

    @Override
    public void run() {
        client.activity.bottomContainer.setVisibility(View.VISIBLE);
    }
}
