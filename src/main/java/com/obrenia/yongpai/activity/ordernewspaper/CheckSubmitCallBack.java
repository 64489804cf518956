/*
 * Handles the HTTP reply to an order submission. On ret 0 it posts message 2, so
 * CheckResultHandler calls finishWithResult; any other ret shows the server's message. Every path,
 * including network failure and parse errors, clears activity.submitting, so the submit button
 * accepts clicks again.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Message;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CheckSubmitCallBack extends RequestCallBack<String> {
  CheckSubmitCallBack(OrderNewspaperCheckActivity activity) {
    this.activity = activity;
  }

  public void onFailure(HttpException e, String s) {
    ToastUtils.showText(activity, s);
    activity.submitting = false;
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    Gson gson = new Gson();

    try {
      //解析
      BaseJson obj = gson
        .fromJson(responseInfo.result, BaseJson.class);
      // ret is a string; a null or non-numeric value makes parseInt throw, and a null parse result
      // causes a NullPointerException. Both end in the catch, which shows the exception message.
      switch (Integer.parseInt(obj.getRet())) {
        case 0:
          Message msg = new Message();
          msg.what = 2;
          activity.handler.sendMessage(msg);
          break;
        default:
          ToastUtils.showText(activity, obj.getMsg());
          break;
      }
      activity.submitting = false;

    } catch (Exception ex) {
      ToastUtils.showText(activity, ex.getMessage());
      activity.submitting = false;
    }
  }

  final OrderNewspaperCheckActivity activity;
}
