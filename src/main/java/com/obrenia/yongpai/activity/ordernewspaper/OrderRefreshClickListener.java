/*
 * Passes the click straight to the order activity's submitResult, with no repeat-click check.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class OrderRefreshClickListener implements View.OnClickListener {
  OrderRefreshClickListener(OrderNewpaperOrderActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.submitResult();
  }

  final OrderNewpaperOrderActivity activity;
}
