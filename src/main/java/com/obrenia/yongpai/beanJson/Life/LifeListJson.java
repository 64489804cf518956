package com.obrenia.yongpai.beanJson.Life;

import com.obrenia.yongpai.bean.Life.LifeListBean;
import com.obrenia.yongpai.beanJson.BaseJson;

import java.util.List;

public class LifeListJson extends BaseJson {

	/**
	 * data holds the life categories, each with its grid of entries; total defaults to 0.
	 */
	private List<LifeListBean> data;
	private int total;

	public List<LifeListBean> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
