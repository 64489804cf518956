/*
 * Opens a YearMonthPickerPopup tied to the order activity's handler with startDate, limitDate and
 * endDate. It shows the popup at the bottom of ll_order and hides the system UI.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.Gravity;
import android.view.View;

import io.dcloud.H55BDF6BE.R;

class OrderPopupSecondListener implements View.OnClickListener {
  OrderPopupSecondListener(OrderNewpaperOrderActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // Differs from OrderPopupOpenListener only in passing 4 instead of 3 and endDate instead of
    // beginDate.
    activity.monthPicker = new com.obrenia.yongpai.widget.YearMonthPickerPopup(
      activity, activity.handler, 4, 5, activity.startDate,
      activity.limitDate, activity.endDate);
    activity.monthPicker.showAtLocation((View) activity
                                             .findViewById(R.id.ll_order), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    activity.monthPicker.setOutsideTouchable(true);
    activity.hideSystemUi();
  }

  final OrderNewpaperOrderActivity activity;
}
