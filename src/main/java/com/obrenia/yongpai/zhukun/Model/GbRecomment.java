/*
 * Detail body of one recommendation. It has getters only and is filled by parsing, and unlike
 * GbRecommentList it is not Serializable.
 */
package com.obrenia.yongpai.zhukun.Model;

// 官宝-我荐-详情
public class GbRecomment {
	String title;
	String addtime;
	String body;
	String nickname;
	int pinlun;// 评论数
	int praise;// 点赞数

	public String getAddtime() {
		return addtime;
	}
	public String getBody() {
		return body;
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
	public String getTitle() {
		return title;
	}
}
