/*
 * Click handler that clears the activity's paper-tab flag and then updates the tab switch, in that
 * order.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class MainCollapseClickListener implements View.OnClickListener {
  MainCollapseClickListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.isPaperTabSelected = false;
    activity.updateTabSwitch();
  }

  final OrderNewspaperMainActivity activity;
}
