/*
 * List entry filled by parsing, with no setters. recommendid, nickname, title and addtime are
 * strings and the two counts are ints. It is Serializable, so entries can be put into an Intent or
 * Bundle.
 */
package com.obrenia.yongpai.zhukun.Model;

import java.io.Serializable;

/**
 * An entry of the cadre recommendation (wojian) lists.
 */
public class GbRecommentList implements Serializable {
	String recommendid;
	String nickname;
	String title;
	String addtime;
	int pinlun;//评论数
	int praise;//赞数

	public String getAddtime() {
		return addtime;
	}
	public String getNickname() {
		return nickname;
	}
	public int getPinlun() {
		return pinlun;
	}
	public int getPraise() {
		return praise;
	}
	public String getRecommendid() {
		return recommendid;
	}
	public String getTitle() {
		return title;
	}
}
