/*
 * Paged result extending ResultJson<T> that adds the last-modified time as a string, page and
 * record totals, and a NewsAcross value.
 */
package com.obrenia.yongpai.beanJson;

import com.obrenia.yongpai.bean.NewsAcross;

public class PageJson<T> extends ResultJson<T> {

	// 最后修改时间
	protected String lastModify;

	/**
	 * Boxed Integer, so the value stays null until set, and unboxing an unset value into an int
	 * throws NullPointerException.
	 */
	protected Integer pageTotal;

	protected Integer recTotal;

	protected NewsAcross across;

	public NewsAcross getAcross() {
		return across;
	}

	public String getLastModify() {
		return lastModify;
	}

	public Integer getPageTotal() {
		return pageTotal;
	}

	public Integer getRecTotal() {
		return  recTotal;
	}

	public void setAcross(NewsAcross across) {
		this.across = across;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	public void setPageTotal(Integer pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setRecTotal(Integer recTotal) {
		this.recTotal = recTotal;
	}
}
