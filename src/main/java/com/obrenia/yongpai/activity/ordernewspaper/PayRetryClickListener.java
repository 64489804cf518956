/*
 * Retry button of the pay-result dialog: it closes the shared dialog and passes the same raw pay
 * result back to payByAlipay.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class PayRetryClickListener implements View.OnClickListener {
  PayRetryClickListener(OrderNewspaperPayActivity activity, String rawData) {
    this.activity = activity;
    this.rawData = rawData;
  }

  public void onClick(View v) {
    activity.dialog.dismiss();
    // 再次提交支付结果，由服务器确认
    activity.payByAlipay(rawData);
  }

  final OrderNewspaperPayActivity activity;
  final String rawData;
}
