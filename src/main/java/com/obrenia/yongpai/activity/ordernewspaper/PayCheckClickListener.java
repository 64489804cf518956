/*
 * Starts payment by calling submitPay with an empty string. A click that isRepeatClick reports as
 * a repeat is dropped.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class PayCheckClickListener implements View.OnClickListener {
  PayCheckClickListener(PayBaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    if (!activity.isRepeatClick()) {
      activity.submitPay("");
    }
  }

  final PayBaseActivity activity;
}
