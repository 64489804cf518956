/*
 * Raises the copy count in paperNum by one after setting empty or below-1 values to 1, makes the
 * minus button active again, and refreshes the price.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

import io.dcloud.H55BDF6BE.R;

class QuantityPlusListener implements View.OnClickListener {
  QuantityPlusListener(OrderNewpaperOrderActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if (activity.paperNum.getText().toString().length() == 0) {
      activity.paperNum.setText("1");
    }
    if (Integer.parseInt(activity.paperNum.getText().toString()) <= 1) {
      activity.paperNum.setText("1");
    }
    String s = activity.paperNum.getText().toString();
    // From an empty field or "0", the count shown becomes "2", because it is first set to "1".
    activity.paperNum.setText(String.valueOf(Integer.parseInt(s) + 1));
    // Any count reached by adding is at least 2, so the minus button is always shown as active
    // here.
    activity.numMinusLayout
      .setBackgroundResource(R.drawable.orderpaper_img_bg);
    activity.minusLine
      .setBackgroundResource(R.color.life_grid_textcolor);
    activity.refreshPrice();
  }

  final OrderNewpaperOrderActivity activity;
}
