/*
 * Closes the pay activity's shared dialog and does nothing more, so the user stays on the pay
 * screen to carry on paying.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class PayDialogCancelListener implements View.OnClickListener {
  PayDialogCancelListener(OrderNewspaperPayActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // 继续支付
    activity.dialog.dismiss();
  }

  final OrderNewspaperPayActivity activity;
}
