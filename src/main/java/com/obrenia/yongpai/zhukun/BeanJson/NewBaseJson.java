/*
 * Generic holder whose payload type T is chosen by the user of the class, with page and record
 * totals; it also adds accessors for the msg and ret fields it inherits from MyBaseJson.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

public class NewBaseJson<T> extends MyBaseJson {
	/**
	 * Protected, so subclasses can read and replace the payload and totals without the accessors.
	 */
	protected T data;;
	protected int pageTotal;
	protected int recTotal;

	public T getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public int getRecTotal() {
		return recTotal;
	}

	public int getRet() {
		return ret;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setRecTotal(int recTotal) {
		this.recTotal = recTotal;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}
}
