package com.obrenia.yongpai.beanJson.reportstuff;

import com.obrenia.yongpai.bean.reportstuff.StuffListBean;
import com.obrenia.yongpai.beanJson.BaseJson;

import java.util.List;

/**
 * reported_material_list and reported_material_detail reply: the tips with their images; total is set by the caller to the count.
 */
public class StuffListJson extends BaseJson {

	private List<StuffListBean> data;
	private int total;

	public List<StuffListBean> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
