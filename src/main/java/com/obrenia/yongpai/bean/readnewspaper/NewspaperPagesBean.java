package com.obrenia.yongpai.bean.readnewspaper;

import java.util.List;

/**
 * A page of the paper: its title, page image (mapinfo) and articles.
 */
public class NewspaperPagesBean {

	private String title;
	private String mapinfo;
	private List<NewspaperPageinfoBean> pageInfos;

	public String getTitle() {
		return title;
	}

	public String getMapinfo() {
		return mapinfo;
	}

	public List<NewspaperPageinfoBean> getPageInfos() {
		return pageInfos;
	}
}
