/*
 * Click handler that sets the paper-tab flag to true before asking the activity to update its tab
 * switch.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class MainExpandClickListener implements View.OnClickListener {
  MainExpandClickListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.isPaperTabSelected = true;
    activity.updateTabSwitch();
  }

  final OrderNewspaperMainActivity activity;
}
