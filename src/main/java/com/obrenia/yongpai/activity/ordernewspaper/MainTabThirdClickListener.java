/*
 * Click handler that sets tabTo to 2 first and then calls switchTab.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class MainTabThirdClickListener implements View.OnClickListener {
  MainTabThirdClickListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.tabTo = 2;
    activity.switchTab();
  }

  final OrderNewspaperMainActivity activity;
}
