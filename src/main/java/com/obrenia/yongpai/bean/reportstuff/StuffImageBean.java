package com.obrenia.yongpai.bean.reportstuff;

import com.obrenia.yongpai.bean.BaseBean;

/**
 * One image of a reported stuff item, JSON {"cid":..,"url":".."}.
 */
public class StuffImageBean extends BaseBean {
	private Object cid;
	private String url;

	public Object getCid() {
		return cid;
	}

	public String getUrl() {
		return url;
	}
}
