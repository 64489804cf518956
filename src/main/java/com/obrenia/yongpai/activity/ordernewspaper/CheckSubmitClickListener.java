/*
 * Guards the submit button. Fast clicks are dropped without notice, a click during a submission
 * shows a toast, and any other click posts message 10 so the handler runs submitOrder.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Message;
import android.view.View;

import com.obrenia.yongpai.util.ToastUtils;

class CheckSubmitClickListener implements View.OnClickListener {
  CheckSubmitClickListener(OrderNewspaperCheckActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    // 检测
    if (!activity.isFastClick()) {
      // CheckSubmitCallBack clears this flag when the request ends, whether it succeeds or fails.
      if (!activity.submitting) {
        Message msg = new Message();
        msg.what = 10;
        activity.handler.sendMessage(msg);
      } else {
        ToastUtils.showText(activity, "正在提交订单，不能重复提交。");
      }
    }
  }

  final OrderNewspaperCheckActivity activity;
}
