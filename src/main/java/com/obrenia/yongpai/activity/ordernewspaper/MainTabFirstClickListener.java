/*
 * Click handler that sets tabTo to 0 first and then calls switchTab.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class MainTabFirstClickListener implements View.OnClickListener {
  MainTabFirstClickListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.tabTo = 0;
    activity.switchTab();
  }

  final OrderNewspaperMainActivity activity;
}
