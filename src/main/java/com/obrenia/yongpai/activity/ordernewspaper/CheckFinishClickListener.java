/*
 * Closes the check screen and reports back to the caller with result code 97, 98 or 99, chosen by
 * the activity's two change flags. When neither flag is set, no result is set before finish.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.Intent;
import android.view.View;

class CheckFinishClickListener implements View.OnClickListener {
  CheckFinishClickListener(OrderNewspaperCheckActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    Intent it = new Intent();
    // The combined case is tested first, so when both flags are true only 97 is sent, never 99 or
    // 98.
    if (activity.personChanged && activity.paperChanged) {
      // 订单编辑人和报纸都修改了
      activity.setIntent(it);
      activity.setResult(97, it);
    } else if (activity.personChanged) {
      // 订单编辑人修改了
      activity.setResult(99, it);
    } else if (activity.paperChanged) {
      // 报纸修改了
      activity.setIntent(it);
      activity.setResult(98, it);
    }
    activity.finish();
  }

  final OrderNewspaperCheckActivity activity;
}
