package com.obrenia.yongpai.bean.Life;

import java.util.List;

/**
 * A life category: its name and the grid entries under it.
 */
public class LifeListBean {

	private String name;
	private List<LifeGridBean> child;

	public String getName() {
		return name;
	}

	public List<LifeGridBean> getChild() {
		return child;
	}
}
