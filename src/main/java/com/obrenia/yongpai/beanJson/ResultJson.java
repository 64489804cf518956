package com.obrenia.yongpai.beanJson;

/**
 * The ret, msg and data fields that the news endpoints send; ret "0" is success, "1.." no change.
 */
public class ResultJson<T> {

	protected String ret;

	protected String msg;

	protected T data;

	public String getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
