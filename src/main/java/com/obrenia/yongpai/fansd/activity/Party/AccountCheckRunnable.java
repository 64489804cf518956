/*
 * Runs PayTask.checkAccountIfExist, waits for the boolean it returns, and posts it boxed in a
 * message with what 2 to the activity's handler; PayResultHandler treats what 2 as an
 * account-check result and shows it in a toast.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckRunnable implements Runnable {
    final PayWayActivity activity;

    AccountCheckRunnable(PayWayActivity payWayActivity) {
        this.activity = payWayActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean checkAccountIfExist = new PayTask(this.activity).checkAccountIfExist();
        Message message = new Message();
        message.what = 2;
        message.obj = Boolean.valueOf(checkAccountIfExist);
        this.activity.handler.sendMessage(message);
    }
}
