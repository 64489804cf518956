/*
 * Holds one order as Gson fills it: the subscriber's contact fields, the order's time and total,
 * and its paper lines in child. Fields missing from the JSON stay null, child included, so code
 * that reads the lines must check for null before iterating them.
 */
package com.obrenia.yongpai.bean.ordernewspaper;

import java.util.List;

/**
 * An order with its subscriber and paper lines (get_orders).
 */
public class OrdernewspaperOrdersBean {

	private String orderid;
	private String addtime;
	private String name;
	private String mobile;
	private String phone;
	private String city;
	private String address;
	private String totalPrice;
	private List<OrdernewspaperOrderInfoBean> child;

	public String getOrderid() {
		return orderid;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhone() {
		return phone;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public List<OrdernewspaperOrderInfoBean> getChild() {
		return child;
	}
}
