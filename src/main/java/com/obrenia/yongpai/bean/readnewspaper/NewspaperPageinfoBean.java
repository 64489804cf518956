package com.obrenia.yongpai.bean.readnewspaper;

/**
 * An article on a page (readpaper_pages pageInfos).
 */
public class NewspaperPageinfoBean {

	private String title;
	private String paperid;

	public String getTitle() {
		return title;
	}

	public String getPaperid() {
		return paperid;
	}
}
