package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.MyVersion;

/**
 * Reply of the version check: ret, msg and data, the latest version.
 */
public class VersionJson extends MyBaseJson {
	private MyVersion data;

	public MyVersion getData() {
		return data;
	}
}
