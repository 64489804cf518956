/*
 * Plain holder for one collected news item: an id, a title and three tb strings, each with a
 * getter and setter. The newsid field is accessed as getNewsId and setNewsId, with a capital I.
 */
package com.obrenia.yongpai.bean;

public class Collection extends BaseBean {

	private String newsid;
	private String title;
	private String tb1;
	private String tb2;
	private String tb3;

	public String getNewsId() {
		return newsid;
	}

	public String getTb1() {
		return tb1;
	}

	public String getTb2() {
		return tb2;
	}

	public String getTb3() {
		return tb3;
	}

	public String getTitle() {
		return title;
	}

	public void setNewsId(String newsid) {
		this.newsid = newsid;
	}

	public void setTb1(String tb1) {
		this.tb1 = tb1;
	}

	public void setTb2(String tb2) {
		this.tb2 = tb2;
	}

	public void setTb3(String tb3) {
		this.tb3 = tb3;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
