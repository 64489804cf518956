/*
 * Version-update payload carried by a Getui pass-through message. It is Serializable, so it can go
 * into an Intent or Bundle, and every field, even versionCode, is a String.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import java.io.Serializable;

//个推透传的版本更新
public class GetuiVersionJson implements Serializable{

	private String versionName;
	private String versionCode;
	private String detail;
	/**
	 * "0" 为强制更新, 其余为普通更新.
	 */
	private String updateType;
	private String url;

	public String getVersionName() {
		return versionName;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public String getDetail() {
		return detail;
	}
	public String getUpdateType() {
		return updateType;
	}
	public String getUrl() {
		return url;
	}
}
