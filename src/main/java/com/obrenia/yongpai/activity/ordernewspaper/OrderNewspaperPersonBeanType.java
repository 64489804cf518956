/*
 * Gson type token that captures the OrdernewspaperPersonBean type. It also holds a reference to
 * the activity that created it.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;

class OrderNewspaperPersonBeanType extends
		TypeToken<OrdernewspaperPersonBean> {
	OrderNewspaperPersonBeanType(OrderNewspaperMainActivity activity) {
		super();
		this.activity = activity;
	}

	final OrderNewspaperMainActivity activity;
}
