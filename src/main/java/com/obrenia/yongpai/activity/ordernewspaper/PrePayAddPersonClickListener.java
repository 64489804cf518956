package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.Intent;
import android.view.View;

class PrePayAddPersonClickListener implements View.OnClickListener {
  PrePayAddPersonClickListener(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    Intent it = new Intent(activity, OrderNewspaperPersonActivity.class);
    activity.startActivityForResult(it, 100);
  }

  final OrderNewspaperPrePayActivity activity;
}
