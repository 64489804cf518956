package com.obrenia.yongpai.beanJson.ordernewspaper;

import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperOrdersBean;
import com.obrenia.yongpai.beanJson.BaseJson;

import java.util.List;

/**
 * get_orders reply: unpaid (type 0) or paid (type 1) orders; total is set by the caller to the count.
 */
public class OrdernewspaperOrdersJson extends BaseJson {

	private List<OrdernewspaperOrdersBean> data;
	private int total;

	public List<OrdernewspaperOrdersBean> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
