package com.obrenia.yongpai.zhukun.Model;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * A released app version, as the server sends it and as the last one seen is stored. type 0 means
 * a forced update. versionCode is read directly by HomeActivity.
 */
public class MyVersion implements Serializable {
	@Id
	public int id;
	public String versionCode;
	String versionName;
	String detail;
	String url;
	int type;

	public String getDetail() {
		return detail;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
