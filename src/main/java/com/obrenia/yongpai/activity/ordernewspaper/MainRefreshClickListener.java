/*
 * Passes the click straight to the main activity's savePerson, with no fast-click guard.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
  MainRefreshClickListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.savePerson();
  }

  final OrderNewspaperMainActivity activity;
}
