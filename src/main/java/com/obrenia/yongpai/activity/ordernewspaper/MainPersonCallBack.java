/*
 * Handles the person-info reply. ret 0 passes the parsed OrdernewspaperPersonJson to
 * savePersonInfo, ret 103 is dropped without a message, any other ret shows the server's message,
 * and failures show their error text.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.ordernewspaper.OrdernewspaperPersonJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MainPersonCallBack extends RequestCallBack<String> {
  MainPersonCallBack(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onFailure(HttpException e, String s) {
    ToastUtils.showText(activity,s);
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    Gson gson = new Gson();

    try {
      OrdernewspaperPersonJson obj = gson.fromJson(
        responseInfo.result, OrdernewspaperPersonJson.class);
      switch (Integer.parseInt(obj.getRet())) {
        case 0:
          activity.savePersonInfo(obj);
          break;
        // 103 does nothing at all, unlike the default branch, which shows a toast.
        case 103: {
          break;
        }
        default:// 其他情况
          ToastUtils.showText(activity, obj.getMsg());
          break;
      }
    } catch (Exception e) {
      ToastUtils.showText(activity, e.getMessage());
    }
  }

  final OrderNewspaperMainActivity activity;
}
