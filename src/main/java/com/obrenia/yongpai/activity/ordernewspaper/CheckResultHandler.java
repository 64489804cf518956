/*
 * Sends the check activity's handler messages to its methods: 10 submits, 101 opens the paper
 * editor for the row in "point", 102 refreshes after an edit, and 2 finishes with a result.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Handler;
import android.os.Message;

class CheckResultHandler extends Handler {
  CheckResultHandler(OrderNewspaperCheckActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    // A what code not listed here matches no case and has no effect.
    switch (msg.what) {
      case 10:
        activity.submitOrder();
        break;
      case 101:
        activity.openPaperEditor(msg.getData().getString("point"));
        break;
      case 102:
        activity.refreshAfterPaperEdit();
        break;
      case 2:
        activity.finishWithResult();
        break;
    }
  }

  final OrderNewspaperCheckActivity activity;
}
