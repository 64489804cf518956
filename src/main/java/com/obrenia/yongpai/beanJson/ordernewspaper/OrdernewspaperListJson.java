package com.obrenia.yongpai.beanJson.ordernewspaper;

import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperBean;
import com.obrenia.yongpai.beanJson.BaseJson;

import java.util.List;

/**
 * get_newspapers_list reply: the papers that can be ordered; total is set by the caller to the count.
 */
public class OrdernewspaperListJson extends BaseJson {

	private List<OrdernewspaperBean> data;
	private int total;

	public List<OrdernewspaperBean> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
