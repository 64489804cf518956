/*
 * Close button of the pre-pay screen, which passes control to the activity's finishAfterPay.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class PrePayCloseClickListener implements View.OnClickListener {
  PrePayCloseClickListener(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.finishAfterPay();
  }

  final OrderNewspaperPrePayActivity activity;
}
