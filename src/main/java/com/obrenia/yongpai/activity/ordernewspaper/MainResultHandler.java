/*
 * Sends the main activity's handler messages to its methods by what code, taking string arguments
 * out of the message Bundle. Codes 10 and 11 both request orders and differ only in the page type,
 * "0" or "1". Unknown codes are ignored.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Handler;
import android.os.Message;

class MainResultHandler extends Handler {
  MainResultHandler(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        activity.requestPaperList();
        break;
      case 7:
        activity.requestBookUser();
        break;
      case 10:
        activity.requestOrders("0");
        break;
      case 11:
        activity.requestOrders("1");
        break;
      case 6:
        // Reads four strings: a key and value for the outer selection and for the inner one. A
        // missing key gives null.
        activity.setAreaSelection(msg.getData().getString("itemKey"),
                                  msg.getData().getString("itemValue"),
                                  msg.getData().getString("itemsubKey"),
                                  msg.getData().getString("itemsubValue"));
        break;
      case 3:
        activity.openPaperSubscribe(msg.getData().getString("point"));
        break;
      case 4:
        // "checked" is read with the untyped get and then cast, so a value that is not a String
        // throws ClassCastException.
        activity.togglePaperChecked(msg.getData().getString("point"),
                           (String) msg.getData().get("checked"));
        break;
      case 5:
        activity.refreshOrderSummary();
        break;
      case 12:
        activity.restoreSystemBars();
        break;
      case 8:
        // 取消等处理
        activity.onUnpaidOrderAction(msg.getData().getString("point"),
                                   msg.getData().getString("optType"),
                                   msg.getData().getString("orderid"));
        break;
      case 9:
        // 确认收货
        activity.payBrowse(msg.getData().getString("point"), msg
          .getData().getString("orderid"));
        break;
    }
  }

  final OrderNewspaperMainActivity activity;
}
