/*
 * Success posts the reportShebao reply String to uiHandler as bare code 101; failure toasts the
 * error text.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.util.ToastUtils;

class ShebaoShengbaoRequestCallback implements ApiCallback<String> {
    final ShebaoShengbaoRequestRunnable owner;

    ShebaoShengbaoRequestCallback(ShebaoShengbaoRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        // The toast is shown directly on the thread that delivers the callback, not through a
        // handler.
        ToastUtils.showText(owner.activity, message);
    }

    @Override
    public void onSuccess(String message) {
        Message msg = new Message();
        msg.what = 101;
        msg.obj = message;
        owner.activity.uiHandler.sendMessage(msg);
    }
}
