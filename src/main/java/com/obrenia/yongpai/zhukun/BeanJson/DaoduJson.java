/*
 * Carries a list of DaoduNews items, a long lastModify value and an int total, on top of whatever
 * MyBaseJson supplies; each value is read and written through plain accessors.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.DaoduNews;

import java.util.List;

public class DaoduJson extends MyBaseJson {
	
	/**
	 * These fields are public, so they can be assigned directly as well as through the setters
	 * below.
	 */
	public List<DaoduNews> data;
	public long lastModify;
	public int total;
	
	
	public List<DaoduNews> getData() {
		return data;
	}
	public long getLastModify() {
		return lastModify;
	}
	public int getTotal() {
		return total;
	}
	public void setData(List<DaoduNews> data) {
		this.data = data;
	}
	public void setLastModify(long lastModify) {
		this.lastModify = lastModify;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	

}
