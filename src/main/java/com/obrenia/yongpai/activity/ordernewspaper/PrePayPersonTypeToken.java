/*
 * A Gson TypeToken subclass that captures OrdernewspaperPersonBean as the target type; the prepay
 * activity reference is only stored.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;

class PrePayPersonTypeToken extends TypeToken<OrdernewspaperPersonBean> {
  PrePayPersonTypeToken(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  final OrderNewspaperPrePayActivity activity;
}
