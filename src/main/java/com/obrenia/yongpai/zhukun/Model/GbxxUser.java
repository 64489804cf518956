package com.obrenia.yongpai.zhukun.Model;

import java.io.Serializable;

/**
 * The cadre record of a logged-in user (LoginJson "cadre").
 */
public class GbxxUser implements Serializable {
	String cardNo;
	String userName;
	String department;
	String position;

	public String getCardNo() {
		return cardNo;
	}
	public String getDepartment() {
		return department;
	}
	public String getPosition() {
		return position;
	}
	public String getUserName() {
		return userName;
	}
}
