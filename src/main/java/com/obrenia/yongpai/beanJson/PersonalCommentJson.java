/*
 * Response holder for a list of PersonalComment items, with a message, a ret code and page and
 * record totals. It extends BaseBean, not BaseJson or ResultJson.
 */
package com.obrenia.yongpai.beanJson;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.bean.PersonalComment;

import java.util.List;

public class PersonalCommentJson extends BaseBean{
	private List<PersonalComment> data;
	private String msg;
	/**
	 * These are primitive ints, so an unset total reads as 0 rather than null, unlike the Integer
	 * totals in PageJson.
	 */
	private int pageTotal;
	private int recTotal;
	private int ret;
	public List<PersonalComment> getData() {
		return data;
	}
	public void setData(List<PersonalComment> data) {
		this.data = data;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getPageTotal() {
		return pageTotal;
	}
	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
	public int getRecTotal() {
		return recTotal;
	}
	public void setRecTotal(int recTotal) {
		this.recTotal = recTotal;
	}
	public int getRet() {
		return ret;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	
}
