/*
 * Turns the messages that AlipayPayRunnable posts with what 1 and AccountCheckRunnable posts with
 * what 2 into UI actions on PayWayActivity, on the handler's looper thread. Loading is hidden
 * first for every message, even one with an unknown what.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.obrenia.yongpai.fansd.activity.payapply.PayResult;

class PayResultHandler extends Handler {
    final PayWayActivity activity;

    PayResultHandler(PayWayActivity payWayActivity) {
        this.activity = payWayActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        this.activity.hideLoading();
        switch (message.what) {
            case 1:
                PayResult result = new PayResult((String) message.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();
                // Status 9000 hands the parsed result and the saved token, or an empty string if
                // none is saved, to handleAlipayResult; 8000 only shows a pending toast and keeps
                // the screen open; any other status toasts failure and finishes the activity.
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.activity.handleAlipayResult(result, this.activity.prefs.getString("token", ""));
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, "支付结果确认中", 0).show();
                    return;
                } else {
                    Toast.makeText(this.activity, "支付失败", 0).show();
                    this.activity.finish();
                    return;
                }
            case 2:
                Toast.makeText(this.activity, "检查结果为：" + message.obj, 0).show();
                return;
            default:
                return;
        }
    }
}
