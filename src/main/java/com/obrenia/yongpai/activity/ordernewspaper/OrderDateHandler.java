/*
 * Applies date-picker messages to the order screen. Codes 3 and 4 store the bundle's date string
 * as the begin or end month and refresh the months, code 5 restores the system UI, and other codes
 * are ignored.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Handler;
import android.os.Message;

class OrderDateHandler extends Handler {
  OrderDateHandler(OrderNewpaperOrderActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 3:
        // 选择了起始月份
        activity.beginDate = msg.getData().getString("date");
        activity.refreshMonths();
        break;
      case 4:
        // 选择了截止月份
        activity.endDate = msg.getData().getString("date");
        activity.refreshMonths();
        break;
      case 5:
        activity.restoreSystemUi();
        break;
    }
  }

  final OrderNewpaperOrderActivity activity;
}
