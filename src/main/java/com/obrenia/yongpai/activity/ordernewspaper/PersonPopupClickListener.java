/*
 * Opens the city and area wheel picker when the area row is tapped, building it from the
 * activity's handler, city and area lists, names and keys. The popup is shown at bottom centre
 * over ll_person_area, and the system bars are hidden while it is open.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.Gravity;
import android.view.View;

import io.dcloud.H55BDF6BE.R;

class PersonPopupClickListener implements View.OnClickListener {
  PersonPopupClickListener(OrderNewspaperPersonActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.picker = new com.obrenia.yongpai.widget.WheelPickerPopup(
      activity, activity.handler, 2, 3, activity.cityList,
      activity.areaLists, activity.cityName, activity.areaName,
      activity.cityKeys, activity.areaKeys);
    activity.picker.showAtLocation((View) activity.findViewById(
      R.id.ll_person_area), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    activity.picker.setOutsideTouchable(true);
    activity.hideSystemBars();
  }

  final OrderNewspaperPersonActivity activity;
}
