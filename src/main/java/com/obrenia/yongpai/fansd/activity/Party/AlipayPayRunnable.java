/*
 * Runs PayTask.pay with the order string, waits for the raw result string, and posts it in a
 * message with what 1 to the activity's handler; PayResultHandler parses what 1 as an Alipay
 * result.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final PayWayActivity activity;
    final String payInfo;

    AlipayPayRunnable(PayWayActivity payWayActivity, String str) {
        this.activity = payWayActivity;
        this.payInfo = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        String pay = new PayTask(this.activity).pay(this.payInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = pay;
        this.activity.handler.sendMessage(message);
    }
}
