/*
 * A Gson TypeToken subclass that captures OrdernewspaperPersonBean as its type, so a subscriber
 * can be parsed from JSON.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;

class PersonBeanTypeToken extends TypeToken<OrdernewspaperPersonBean> {
  PersonBeanTypeToken(OrderNewspaperPersonActivity activity) {
    this.activity = activity;
  }

  final OrderNewspaperPersonActivity activity;
}
