package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * book_paper: ret 0 means the server has the order as paid. Otherwise the raw pay result goes
 * back to the pre-pay screen, which sends it again.
 */
class PayRequestCallback extends RequestCallBack<String> {
  PayRequestCallback(OrderNewspaperPayActivity activity, String rawData) {
    this.activity = activity;
    this.rawData = rawData;
  }

  public void onFailure(HttpException e, String s) {
    activity.finishWithRawData(rawData);
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    Gson gson = new Gson();
    try {
      BaseJson obj = gson
        .fromJson(responseInfo.result, BaseJson.class);
      if (Integer.parseInt(obj.getRet()) == 0) {
        activity.finishWithPaid();
        return;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    activity.finishWithRawData(rawData);
  }

  final OrderNewspaperPayActivity activity;
  final String rawData;
}
