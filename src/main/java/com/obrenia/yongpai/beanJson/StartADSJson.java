/*
 * Generic response holder extending BaseBean that carries a data payload of type T, with a
 * message, a ret code and a last-modified value.
 */
package com.obrenia.yongpai.beanJson;

import com.obrenia.yongpai.bean.BaseBean;

public class StartADSJson<T> extends BaseBean{

	protected T data;
	private String msg;
	/**
	 * Held as a long, whereas PageJson keeps its last-modify value as a String.
	 */
	private long lastModify;
	private int ret;
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public long getLastModify() {
		return lastModify;
	}
	public void setLastModify(long lastModify) {
		this.lastModify = lastModify;
	}
	public int getRet() {
		return ret;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	
}
