package com.obrenia.yongpai.zhukun.BeanJson;

/**
 * Reply to an SMS code request: ret, msg and code.
 */
public class IdentifyCodeJson extends MyBaseJson {
	private String code;

	public String getCode() {
		return code;
	}
}
