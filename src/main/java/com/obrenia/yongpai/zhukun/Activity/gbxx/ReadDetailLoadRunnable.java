/*
 * Fetches the HTTP status of the detail URL and posts it as a message to the activity's handler.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.os.Message;

class ReadDetailLoadRunnable implements Runnable {
    final GbxxReadDetailActivity activity;

    ReadDetailLoadRunnable(GbxxReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        int statusCode = activity.requestStatusCode(activity.detailUrl);
        // The raw status goes into msg.what, so ReadDetailHandler can tell 200 from every other
        // value.
        msg.what = statusCode;
        activity.handler.sendMessage(msg);
    }
}
