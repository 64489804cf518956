/*
 * Handles an orders query for one page type, which MainResultHandler passes as "0" or "1". ret 0
 * hands the parsed OrdernewspaperOrdersJson to handleOrders, ret 103 is ignored without a message,
 * and any other ret shows the server's message.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.ordernewspaper.OrdernewspaperOrdersJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MainOrdersCallBack extends RequestCallBack<String> {
  MainOrdersCallBack(OrderNewspaperMainActivity activity, String ordertype) {
    this.activity = activity;
    this.pageType = ordertype;
  }

  public void onFailure(HttpException e, String s) {
    ToastUtils.showText(activity, s);
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    Gson gson = new Gson();

    try {
      OrdernewspaperOrdersJson obj = gson.fromJson(
        responseInfo.result, OrdernewspaperOrdersJson.class);
      switch (Integer.parseInt(obj.getRet())) {
        case 0:
          activity.handleOrders(obj, pageType);
          break;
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
    // This sits after the try/catch, so for page type "0" the person refresh is requested whatever
    // ret was, even after a parse error. It does not run when onFailure is called instead.
    if ("0".equals(pageType)) {
      activity.sendRefreshPersonMessage();
    }
  }

  final String pageType;
  final OrderNewspaperMainActivity activity;
}
