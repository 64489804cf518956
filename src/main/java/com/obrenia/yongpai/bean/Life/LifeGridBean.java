package com.obrenia.yongpai.bean.Life;

/**
 * A life grid entry; category "jycx" or "jycy" opens a job screen, anything else the url.
 */
public class LifeGridBean {

	private String name;
	private String img;
	private String type;
	private String url;
	private String category;

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getCategory() {
		return category;
	}
}
