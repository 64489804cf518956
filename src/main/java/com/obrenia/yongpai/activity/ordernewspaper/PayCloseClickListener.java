/*
 * A dialog button handler that finishes the payment activity whichever button is pressed, ignoring
 * both the dialog and which arguments.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.DialogInterface;

class PayCloseClickListener implements DialogInterface.OnClickListener {
  PayCloseClickListener(PayBaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }

  final PayBaseActivity activity;
}
