/*
 * Turns a tap on a list row into message 101 carrying the row position as the string "point",
 * which PrePayHandler reads back to open that paper; for example, the first row sends "0".
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class PrePayItemClickListener implements AdapterView.OnItemClickListener {
  PrePayItemClickListener(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    Message msg = new Message();
    msg.what = 101;
    Bundle bundle = new Bundle();
    bundle.putString("point", String.valueOf(position));
    msg.setData(bundle);
    activity.handler.sendMessage(msg);
  }

  final OrderNewspaperPrePayActivity activity;
}
