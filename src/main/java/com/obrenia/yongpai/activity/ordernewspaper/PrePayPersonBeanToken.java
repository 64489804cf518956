/*
 * A Gson TypeToken subclass that captures OrdernewspaperPersonBean as the target type; the prepay
 * activity reference is only stored.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;

class PrePayPersonBeanToken extends TypeToken<OrdernewspaperPersonBean> {
  PrePayPersonBeanToken(OrderNewspaperPrePayActivity activity) {
    this.activity = activity;
  }

  final OrderNewspaperPrePayActivity activity;
}
