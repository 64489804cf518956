/*
 * Click handler that passes the tap straight to the person activity's saveInfo.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class PersonSelectClickListener implements View.OnClickListener {
  PersonSelectClickListener(OrderNewspaperPersonActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.saveInfo();
  }

  final OrderNewspaperPersonActivity activity;
}
