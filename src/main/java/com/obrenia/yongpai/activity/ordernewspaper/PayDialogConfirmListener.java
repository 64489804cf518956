/*
 * Gives up the payment from the dialog's confirm button: it dismisses the activity's shared dialog
 * first, then finishes the pay activity.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class PayDialogConfirmListener implements View.OnClickListener {
  PayDialogConfirmListener(OrderNewspaperPayActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // 放弃付款
    activity.dialog.dismiss();
    activity.finish();
  }

  final OrderNewspaperPayActivity activity;
}
