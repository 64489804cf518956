/*
 * Holds one news entry with a single tb field, plain strings throughout, and a getter and setter
 * for each field, with no logic. It carries time, showTime and updatetime as separate strings,
 * none of them derived from another here.
 */
package com.obrenia.yongpai.bean;

public class NewsAcross extends BaseBean {

	/**
	 * newsid and adid are independent strings; unlike in News, no field here is marked as an id.
	 */
	private String newsid;
	private String adid;
	private String title;
	private String tb1;
	private String time;
	private String showTime;
	private String label;
	// 标签的颜色
	private String labelColor;
	private String updatetime;

	public String getAdid() {
		return adid;
	}

	public String getLabel() {
		return label;
	}

	public String getLabelColor() {
		return labelColor;
	}

	public String getNewsid() {
		return newsid;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getTb1() {
		return tb1;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLabelColor(String labelColor) {
		this.labelColor = labelColor;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public void setTb1(String tb1) {
		this.tb1 = tb1;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
