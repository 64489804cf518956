/*
 * Reduces the prepay HTTP reply to two handler messages for OrderNewspaperPrePayActivity: 13 when
 * ret parses to 0, and 14 for a network failure, any other ret, or an exception while parsing. No
 * toast is shown here, so the activity's handler gives all feedback to the user.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.os.Message;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PrePayResultCallBack extends RequestCallBack<String> {
  PrePayResultCallBack(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  public void onFailure(HttpException e, String s) {
    Message msg = new Message();
    msg.what = 14;
    activity.handler.sendMessage(msg);
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    Gson gson = new Gson();

    try {
      //解析
      BaseJson obj = gson
        .fromJson(responseInfo.result, BaseJson.class);
      switch (Integer.parseInt(obj.getRet())) {
        case 0:
          Message msg = new Message();
          msg.what = 13;
          activity.handler.sendMessage(msg);
          break;
        // This label has no break, but it is the last one, so the switch ends here anyway.
        default:
          Message msg2 = new Message();
          msg2.what = 14;
          activity.handler.sendMessage(msg2);
      }

    } catch (Exception ex) {
      Message msg = new Message();
      msg.what = 14;
      activity.handler.sendMessage(msg);
    }
  }

  final OrderNewspaperPrePayActivity activity;
}
