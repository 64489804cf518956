/*
 * Holds one entry with an id, a data string and a list of StuffImageBean children. The child list
 * starts as an empty ArrayList, but setChild can replace it with any value, including null.
 */
package com.obrenia.yongpai.bean.reportstuff;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class StuffListBean extends BaseBean {
	private String id;
	private String data;
	private List<StuffImageBean> child = new ArrayList<StuffImageBean>();

	public List<StuffImageBean> getChild() {
		return child;
	}

	public String getData() {
		return data;
	}

	public String getId() {
		return id;
	}

	public void setChild(List<StuffImageBean> child) {
		this.child = child;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setId(String id) {
		this.id = id;
	}
}
