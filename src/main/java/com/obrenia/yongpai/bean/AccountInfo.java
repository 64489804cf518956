/*
 * Account record persisted by xUtils' DbUtils in table tbAccountInfo, with one private field per
 * column and a plain getter and setter for each; no method does more than read or write its field.
 * The primitive int and boolean fields read as 0 or false when never set, while the Integer fields
 * fPhone, fQQ and fPost read as null.
 */
package com.obrenia.yongpai.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "tbAccountInfo")
public class AccountInfo extends BaseBean {

	private String fAccountID;
	private String fAddr;
	private String fAlias;
	/**
	 * The three fAsk*ID fields are independent ints, each 0 until set.
	 */
	private int fAsk1ID;
	private int fAsk2ID;
	private int fAsk3ID;
	private String fEmail;
	/**
	 * fID is the primary key, and NoAutoIncrement stops the database from generating it, so it
	 * must be set with setfID before the record is saved; two records with the same fID collide on
	 * that key.
	 */
	@Id
	@NoAutoIncrement
	private int fID;
	private String fMobile;
	private String fName;
	private String fOther;
	private String fPapersNo;
	private int fPapersTypeID;
	/**
	 * fPhone, fQQ and fPost are boxed, so unboxing one that was never set, e.g. int q = getfQQ(),
	 * throws NullPointerException.
	 */
	private Integer fPhone;
	private Integer fQQ;
	private String fRemarks;
	private int fTypeID;
	private String fWeixin;
	private String fPhoto;
	private Integer fPost;
	/**
	 * fGender is read through isfGender rather than a get-prefixed getter, and it defaults to
	 * false.
	 */
	private boolean fGender;

	public String getfAccountID() {
		return fAccountID;
	}

	public String getfAddr() {
		return fAddr;
	}

	public String getfAlias() {
		return fAlias;
	}

	public int getfAsk1ID() {
		return fAsk1ID;
	}

	public int getfAsk2ID() {
		return fAsk2ID;
	}

	public int getfAsk3ID() {
		return fAsk3ID;
	}

	public String getfEmail() {
		return fEmail;
	}

	public int getfID() {
		return fID;
	}

	public String getfMobile() {
		return fMobile;
	}

	public String getfName() {
		return fName;
	}

	public String getfOther() {
		return fOther;
	}

	public String getfPapersNo() {
		return fPapersNo;
	}

	public int getfPapersTypeID() {
		return fPapersTypeID;
	}

	public Integer getfPhone() {
		return fPhone;
	}

	public String getfPhoto() {
		return fPhoto;
	}

	public Integer getfPost() {
		return fPost;
	}

	public Integer getfQQ() {
		return fQQ;
	}

	public String getfRemarks() {
		return fRemarks;
	}

	public int getfTypeID() {
		return fTypeID;
	}

	public String getfWeixin() {
		return fWeixin;
	}

	public boolean isfGender() {
		return fGender;
	}

	public void setfAccountID(String fAccountID) {
		this.fAccountID = fAccountID;
	}

	public void setfAddr(String fAddr) {
		this.fAddr = fAddr;
	}

	public void setfAlias(String fAlias) {
		this.fAlias = fAlias;
	}

	public void setfAsk1ID(int fAsk1ID) {
		this.fAsk1ID = fAsk1ID;
	}

	public void setfAsk2ID(int fAsk2ID) {
		this.fAsk2ID = fAsk2ID;
	}

	public void setfAsk3ID(int fAsk3ID) {
		this.fAsk3ID = fAsk3ID;
	}

	public void setfEmail(String fEmail) {
		this.fEmail = fEmail;
	}

	public void setfGender(boolean fGender) {
		this.fGender = fGender;
	}

	public void setfID(int fID) {
		this.fID = fID;
	}

	public void setfMobile(String fMobile) {
		this.fMobile = fMobile;
	}

	public void setfName(String fName) {
		this.fName = fName;
	}

	public void setfOther(String fOther) {
		this.fOther = fOther;
	}

	public void setfPapersNo(String fPapersNo) {
		this.fPapersNo = fPapersNo;
	}

	public void setfPapersTypeID(int fPapersTypeID) {
		this.fPapersTypeID = fPapersTypeID;
	}

	public void setfPhone(Integer fPhone) {
		this.fPhone = fPhone;
	}

	public void setfPhoto(String fPhoto) {
		this.fPhoto = fPhoto;
	}

	public void setfPost(Integer fPost) {
		this.fPost = fPost;
	}

	public void setfQQ(Integer fQQ) {
		this.fQQ = fQQ;
	}

	public void setfRemarks(String fRemarks) {
		this.fRemarks = fRemarks;
	}

	public void setfTypeID(int fTypeID) {
		this.fTypeID = fTypeID;
	}

	public void setfWeixin(String fWeixin) {
		this.fWeixin = fWeixin;
	}

}
