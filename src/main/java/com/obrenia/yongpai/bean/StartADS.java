/*
 * Holds one StartADS record as six strings (adid, image, url, title, showTime and updatetime),
 * each with a plain getter and setter and no other logic. showTime, updatetime and url are kept
 * raw; nothing here parses or checks them.
 */
package com.obrenia.yongpai.bean;

public class StartADS extends BaseBean {

	private String adid;
	private String image;
	private String url;
	private String title;
	private String showTime;
	private String updatetime;

	public String getAdid() {
		return adid;
	}

	public String getImage() {
		return image;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getUrl() {
		return url;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
