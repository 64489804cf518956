/*
 * Holds an image reference, a news ID and a title as strings; unlike the other classes here it
 * does not extend MyBaseJson and implements Serializable directly.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import java.io.Serializable;

//新闻实体
public class GetuiNewsJson implements Serializable{
	
	private String img;
	private String newsid;
	private String title;
	
	
	public String getImg() {
		return img;
	}
	public String getNewsid() {
		return newsid;
	}
	public String getTitle() {
		return title;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	

}
