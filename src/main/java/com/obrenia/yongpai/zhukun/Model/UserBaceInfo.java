/*
 * Read-only holder of the account record. Every field is a String, including score and userid, so
 * numeric use needs parsing. Being Serializable, it can travel in an Intent or Bundle.
 */
package com.obrenia.yongpai.zhukun.Model;

import java.io.Serializable;

/**
 * The account of a logged-in user (LoginJson "data"). sex is "男"/"1" or "女"/"0".
 */
public class UserBaceInfo implements Serializable {
	String username;
	String nickname;
	String icon;
	String type;
	String score;
	String recommendcode;
	String integralMark;
	String sex;
	String truename;
	String ic;
	String userid;
	String otherRecommendcode;
	/**
	 * token and userid are plain strings held in memory like the other fields.
	 */
	String token;
	String mobile;

	public String getIc() {
		return ic;
	}
	public String getIcon() {
		return icon;
	}
	public String getIntegralMark() {
		return integralMark;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickname() {
		return nickname;
	}
	public String getOtherRecommendcode() {
		return otherRecommendcode;
	}
	public String getRecommendcode() {
		return recommendcode;
	}
	public String getScore() {
		return score;
	}
	public String getSex() {
		return sex;
	}
	public String getToken() {
		return token;
	}
	public String getTruename() {
		return truename;
	}
	public String getType() {
		return type;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
}
