/*
 * Parses the paper-list reply into OrdernewspaperListJson and passes it to handlePaperList when
 * ret is 0. Any other ret shows the server's message, and network or parse failures show their
 * error text.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.ordernewspaper.OrdernewspaperListJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MainListCallBack extends RequestCallBack<String> {
  MainListCallBack(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onFailure(HttpException e, String s) {
    ToastUtils.showText(activity, s);
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    Gson gson = new Gson();

    try {
      //解析
      OrdernewspaperListJson obj = gson.fromJson(
        responseInfo.result, OrdernewspaperListJson.class);
      switch (Integer.parseInt(obj.getRet())) {
        case 0:
          // Only this branch passes data to the activity; the error paths only show a toast.
          activity.handlePaperList(obj);
          break;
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
