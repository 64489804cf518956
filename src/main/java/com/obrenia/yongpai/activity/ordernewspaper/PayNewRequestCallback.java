/*
 * Handles the reply of the request that creates an order. It closes the loading dialog, then on
 * ret "0" hands the data string to activity.pay, and otherwise shows msg or the error text. Every
 * path except a successful hand-off to pay clears activity.paying, so another payment can start.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * generate_orders_ali answers {"ret","msg","data"}; on ret "0" data is the Alipay order string.
 */
class PayNewRequestCallback extends RequestCallBack<String> {
  PayNewRequestCallback(OrderNewspaperPayActivity activity) {
    this.activity = activity;
  }

  public void onFailure(HttpException e, String s) {
    dismissLoading();
    ToastUtils.showText(activity, s);
    activity.paying = false;
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    dismissLoading();
    try {
      JSONObject obj = new JSONObject(responseInfo.result);
      if ("0".equals(obj.optString("ret"))) {
        activity.pay(obj.optString("data"));
        // Returning here leaves paying set, because the payment goes on inside pay.
        return;
      }
      ToastUtils.showText(activity, obj.optString("msg"));
    } catch (Exception e) {
      ToastUtils.showText(activity, e.getMessage());
    }
    activity.paying = false;
  }

  private void dismissLoading() {
    // Errors from dismiss are caught and printed so that a closed dialog never stops the reply
    // from being handled.
    try {
      activity.loadingDialog.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final OrderNewspaperPayActivity activity;
}
