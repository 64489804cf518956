/*
 * Lowers the copy count in paperNum without going below 1, greys the minus button once the count
 * reaches 1, and then asks the activity to recompute the price.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

import io.dcloud.H55BDF6BE.R;

class QuantityMinusListener implements View.OnClickListener {
  QuantityMinusListener(OrderNewpaperOrderActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // Empty text is first set to "1" so that parseInt below does not fail on it.
    if (activity.paperNum.getText().toString().length() == 0) {
      activity.paperNum.setText("1");
    }
    // Values of 0 or less are raised to 1; text that is not a number still throws
    // NumberFormatException.
    if (Integer.parseInt(activity.paperNum.getText().toString()) <= 1) {
      activity.paperNum.setText("1");
    }
    String s = activity.paperNum.getText().toString();
    // For example, "3" becomes "2" and the button stays active, while "2" becomes "1" and the
    // button turns grey. At "1" nothing is subtracted, and the button is kept grey.
    if (!"1".equals(s)) {
      activity.paperNum.setText(String.valueOf(Integer.parseInt(s) - 1));
      if ("1".equals(activity.paperNum.getText().toString())) {
        activity.numMinusLayout
          .setBackgroundResource(R.drawable.orderpaper_img_grey_bg);
        activity.minusLine
          .setBackgroundResource(R.color.orderpaper_img_border_grey_bg);
      } else {
        activity.numMinusLayout
          .setBackgroundResource(R.drawable.orderpaper_img_bg);
        activity.minusLine
          .setBackgroundResource(R.color.life_grid_textcolor);
      }
    } else {
      activity.numMinusLayout
        .setBackgroundResource(R.drawable.orderpaper_img_grey_bg);
      activity.minusLine
        .setBackgroundResource(R.color.orderpaper_img_border_grey_bg);
    }
    activity.refreshPrice();
  }

  final OrderNewpaperOrderActivity activity;
}
