/*
 * Fetches the HTTP status of woxieUrl and posts it as a message to the woxie detail activity's
 * handler.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.os.Message;

class WoxieDetailLoadRunnable implements Runnable {
    final GbxxWoxieDetailActivity activity;

    WoxieDetailLoadRunnable(GbxxWoxieDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void run() {
        Message msg = new Message();
        int status = activity.requestStatusCode(activity.woxieUrl);
        // The raw status goes into msg.what, so the handler can branch on 200 versus any other
        // value.
        msg.what = status;
        activity.handler.sendMessage(msg);
    }
}
