package com.obrenia.yongpai.beanJson;

import com.obrenia.yongpai.bean.Collection;

import java.util.List;

/**
 * get_my_collect reply: ret 0 with a page of Collection items, 101 when there are none.
 */
public class CollectionJson {

	private int ret;
	private String msg;
	private int pageTotal;
	private List<Collection> data;

	public int getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public List<Collection> getData() {
		return data;
	}
}
