/*
 * Runs the person screen's work on the main thread by message code. Code 1 reloads the subscriber,
 * 2 applies a picked city and area read from the message bundle, 3 restores the system bars and 4
 * finishes with success. Any other code is ignored.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Handler;
import android.os.Message;

class PersonActivityHandler extends Handler {
  PersonActivityHandler(OrderNewspaperPersonActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        activity.requestBookUser();
        break;
      case 2:
        activity.setAreaSelection(msg.getData().getString("itemKey"),
                                  msg.getData().getString("itemValue"),
                                  msg.getData().getString("itemsubKey"),
                                  msg.getData().getString("itemsubValue"));
        break;
      case 3:
        activity.restoreSystemBars();
        break;
      case 4:
        activity.finishWithSuccess();
        break;
    }
  }

  final OrderNewspaperPersonActivity activity;
}
