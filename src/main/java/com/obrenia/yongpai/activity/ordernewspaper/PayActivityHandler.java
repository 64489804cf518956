/*
 * Routes payment outcome messages to the pay activity. Code 1 passes the bundle's rawdata string
 * to payByAlipay, 6 shows a waiting dialog with it, 2 shows the abandon dialog, and other codes
 * are ignored.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Handler;
import android.os.Message;

class PayActivityHandler extends Handler {
  PayActivityHandler(OrderNewspaperPayActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // 支付成功，提交支付结果
        activity.payByAlipay(msg.getData().getString("rawdata"));
        break;
      case 6:
        // 支付结果确认中
        activity.showWaitingDialog(msg.getData().getString("rawdata"));
        break;
      case 2:
        // 支付失败或取消
        activity.showAbandonDialog();
        break;
    }
  }

  final OrderNewspaperPayActivity activity;
}
