/*
 * Receives the payment result that PayRunnable posts as message 1 and parses the raw string with
 * PayResult. "9000" goes to onPayResult, "8000" to onPayQueryResult, and any other status to
 * onPayFailed. Message 2 only shows obj in a toast.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obrenia.yongpai.fansd.activity.payapply.PayResult;
import com.obrenia.yongpai.util.ToastUtils;

class PayResultHandler extends Handler {
  PayResultHandler(PayBaseActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused")
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // msg.obj must be the String returned by PayTask.pay; an object of another type throws
        // ClassCastException here.
        PayResult payResult = new PayResult((String) msg.obj);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        String resultInfo = payResult.getResult();

        // TextUtils.equals accepts a null status, which matches neither code and ends in
        // onPayFailed.
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
        if (TextUtils.equals(resultStatus, "9000")) {
          // 订单支付成功
          activity.onPayResult(payResult);
        } else if (TextUtils.equals(resultStatus, "8000")) {
          activity.onPayQueryResult(payResult);
        } else {
          // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
          activity.onPayFailed();
        }
        break;
      case 2: {
        ToastUtils.showText(activity, "检测结果为：" + msg.obj);
        break;
      }
      default:
        break;
    }

  }

  final PayBaseActivity activity;
}
