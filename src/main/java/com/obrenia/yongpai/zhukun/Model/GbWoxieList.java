package com.obrenia.yongpai.zhukun.Model;

import java.io.Serializable;

/**
 * An entry of the cadre writing (woxie) lists. pinlun and praise come later from a second request.
 */
public class GbWoxieList implements Serializable {
	String gid;
	String title;
	String articletime;
	String url;
	int pinlun;//评论数
	int praise;//赞数

	public String getArticletime() {
		return articletime;
	}
	public String getGid() {
		return gid;
	}
	public int getPinlun() {
		return pinlun;
	}
	public int getPraise() {
		return praise;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setArticletime(String articletime) {
		this.articletime = articletime;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public void setPinlun(int pinlun) {
		this.pinlun = pinlun;
	}
	public void setPraise(int praise) {
		this.praise = praise;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
