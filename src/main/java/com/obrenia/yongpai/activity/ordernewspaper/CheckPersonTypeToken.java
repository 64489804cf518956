/*
 * A Gson TypeToken subclass that captures OrdernewspaperPersonBean as the target type; the
 * activity reference is only stored, and Gson reads the type argument.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;

class CheckPersonTypeToken extends TypeToken<OrdernewspaperPersonBean> {
  CheckPersonTypeToken(OrderNewspaperCheckActivity activity) {
    this.activity = activity;
  }

  final OrderNewspaperCheckActivity activity;
}
