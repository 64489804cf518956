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

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
