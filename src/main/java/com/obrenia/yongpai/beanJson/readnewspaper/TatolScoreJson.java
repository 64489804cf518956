/*
 * Holds three int scores, a message and a ret code, each with a plain getter and setter.
 */
package com.obrenia.yongpai.beanJson.readnewspaper;

import com.obrenia.yongpai.bean.BaseBean;

public class TatolScoreJson extends BaseBean {

	private int totalScore;
	private int yesScore;
	private int curScore;
	private String msg;
	private int ret;
	/**
	 * The accessor pair is spelled TatolScore while the field is totalScore, so the name a mapper
	 * uses depends on whether it reads fields or accessors.
	 */
	public int getTatolScore() {
		return totalScore;
	}
	public void setTatolScore(int tatolScore) {
		this.totalScore = tatolScore;
	}
	public int getYesScore() {
		return yesScore;
	}
	public void setYesScore(int yesScore) {
		this.yesScore = yesScore;
	}
	public int getCurScore() {
		return curScore;
	}
	public void setCurScore(int curScore) {
		this.curScore = curScore;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getRet() {
		return ret;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	
}
