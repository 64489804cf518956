/*
 * Handles the reply to saving the subscriber: the server's msg is toasted, and on ret 0 the
 * activity is told to reload the subscriber. Network failures and parse errors show their text
 * instead.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PersonSubmitCallback extends RequestCallBack<String> {
  PersonSubmitCallback(OrderNewspaperPersonActivity activity) {
    this.activity = activity;
  }

  public void onFailure(HttpException e, String s) {
    ToastUtils.showText(activity, s);
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    Gson gson = new Gson();
    try {
      BaseJson obj = gson.fromJson(responseInfo.result, BaseJson.class);
      ToastUtils.showText(activity, obj.getMsg());
      // The msg is toasted before this check, so the user sees it whether or not the save worked.
      if (Integer.parseInt(obj.getRet()) == 0) {
        // 保存成功后重新读取个人信息
        activity.sendRefreshMessage();
      }
    } catch (Exception e) {
      ToastUtils.showText(activity, e.getMessage());
    }
  }

  final OrderNewspaperPersonActivity activity;
}
