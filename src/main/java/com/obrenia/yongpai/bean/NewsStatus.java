/*
 * Stores whether one news item was read, keyed by newsid, which is not generated and must be set;
 * status_read defaults to 0 in the column, the unread value.
 */
package com.obrenia.yongpai.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * 1是已阅读，0是未阅读
 * 
 */
public class NewsStatus extends BaseBean {

	@Id
	@NoAutoIncrement
	private String newsid;
	@Column(defaultValue = "0")
	private int status_read;

	public String getNewsid() {
		return newsid;
	}

	public int getStatus_read() {
		return status_read;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public void setStatus_read(int status_read) {
		this.status_read = status_read;
	}
}
