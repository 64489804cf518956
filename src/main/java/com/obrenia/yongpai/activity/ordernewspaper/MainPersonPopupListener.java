/*
 * Builds a new WheelPickerPopup from the activity's city and area lists, names and keys on each
 * click. It shows the popup at the bottom of ll_person_area and then hides the system bars.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.Gravity;
import android.view.View;

import io.dcloud.H55BDF6BE.R;

class MainPersonPopupListener implements View.OnClickListener {
  MainPersonPopupListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // Each click replaces the reference in wheelPickerPopup with a new popup tied to msgHandler.
    activity.wheelPickerPopup = new com.obrenia.yongpai.widget.WheelPickerPopup(
      activity, activity.msgHandler, 6, 12, activity.cityList,
      activity.areaLists, activity.cityName, activity.areaName,
      activity.cityKeys, activity.areaKeys);
    activity.wheelPickerPopup.showAtLocation((View) activity.findViewById(
      R.id.ll_person_area), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    activity.wheelPickerPopup.setOutsideTouchable(true);
    activity.hideSystemBars();
  }

  final OrderNewspaperMainActivity activity;
}
