/*
 * Serializable holder for one news list entry: its id, title, update time, up to three image
 * strings and the int flags whose meanings are noted beside each field. Each field has a plain
 * getter and setter.
 */
package com.obrenia.yongpai.zhukun.Model;

import java.io.Serializable;

/**
 * The fields are package-private, so code outside this package reaches them only through the
 * accessors; Serializable lets an entry be written with Java serialization.
 */
public class GbRead implements Serializable{
	String newsid;
	int pinlun;// 是否有评论 1：有 ，0：没有
	int istop;// 是否置顶1：是 ，0：否
	int popularize;// 是否广告1：是 ，0：否
	int displaymode;//显示方式:1:左图右文，2：右图左文，3：上文下图
	int praise;//赞 1:赞，0：未赞
	String tb1;// 图片1
	String tb2;// 图片2
	/**
	 * A third image string, read and written only through getTb3 and setTb3.
	 */
	String tb3;
	String title;
	/**
	 * Kept as raw text; nothing here parses or checks the format.
	 */
	String updatetime;
	
	
	public int getDisplaymode() {
		return displaymode;
	}
	public int getIstop() {
		return istop;
	}
	public String getNewsid() {
		return newsid;
	}
	public int getPinlun() {
		return pinlun;
	}
	public int getPopularize() {
		return popularize;
	}
	public int getPraise() {
		return praise;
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
	public String getUpdatetime() {
		return updatetime;
	}
	public void setDisplaymode(int displaymode) {
		this.displaymode = displaymode;
	}
	public void setIstop(int istop) {
		this.istop = istop;
	}
	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}
	public void setPinlun(int pinlun) {
		this.pinlun = pinlun;
	}
	public void setPopularize(int popularize) {
		this.popularize = popularize;
	}
	public void setPraise(int praise) {
		this.praise = praise;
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
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	

}
