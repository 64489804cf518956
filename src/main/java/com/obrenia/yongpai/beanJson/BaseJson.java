package com.obrenia.yongpai.beanJson;

/**
 * Plain reply {"ret":"0","msg":".."}. ret is kept as a String; callers compare it with "0" or
 * parse it.
 */
public class BaseJson {
	protected String ret;
	protected String msg;

	public String getMsg() {
		return msg;
	}

	public String getRet() {
		return ret;
	}
}
