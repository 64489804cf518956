/*
 * Confirm button that posts message 10 to the activity's handler, which runs startPay, but only
 * while no payment is already pending.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Message;
import android.view.View;

class PrePayConfirmClickListener implements View.OnClickListener {
  PrePayConfirmClickListener(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    if (!activity.payPending) {
      Message msg = new Message();
      msg.what = 10;
      activity.handler.sendMessage(msg);
    }
  }

  final OrderNewspaperPrePayActivity activity;
}
