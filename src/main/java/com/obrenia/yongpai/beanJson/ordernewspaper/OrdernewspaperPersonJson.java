package com.obrenia.yongpai.beanJson.ordernewspaper;

import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;
import com.obrenia.yongpai.beanJson.BaseJson;

/**
 * get_book_user reply: data is the one subscriber; ret 103 means none is saved yet.
 */
public class OrdernewspaperPersonJson extends BaseJson {

	private OrdernewspaperPersonBean data;

	public OrdernewspaperPersonBean getData() {
		return data;
	}
}
