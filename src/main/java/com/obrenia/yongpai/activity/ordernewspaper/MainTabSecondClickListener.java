/*
 * Click handler that sets tabTo to 1 first and then calls switchTab.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class MainTabSecondClickListener implements View.OnClickListener {
  MainTabSecondClickListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.tabTo = 1;
    activity.switchTab();
  }

  final OrderNewspaperMainActivity activity;
}
