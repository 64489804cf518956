/*
 * Dispatches the pre-pay screen's messages on the main thread. Code 10 starts payment, 101 opens
 * the tapped paper from its position string, 12 and 13 finish with two different refreshes, 14
 * toasts a failure and closes, and 15 resubmits the raw pay result from the bundle. Any other code
 * is ignored.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.util.ToastUtils;

class PrePayHandler extends Handler {
  PrePayHandler(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 10:
        activity.startPay();
        break;
      case 101:
        activity.openPaperDetail(msg.getData().getString("point"));
        break;
      case 12:
        // 支付完成
        activity.finishWithRefresh();
        break;
      case 13:
        // 支付结果已提交
        activity.finishWithPersonRefresh();
        break;
      case 14:
        ToastUtils.showText(activity, "支付失败");
        activity.finishAfterPay();
        break;
      case 15:
        // 重新提交支付结果
        activity.submitPayment(msg.getData().getString("rawdata"));
        break;
    }
  }

  final OrderNewspaperPrePayActivity activity;
}
