package com.obrenia.yongpai.beanJson;

import com.obrenia.yongpai.bean.ChannelItem;

import java.util.List;

/**
 * get_column reply: ret "101" brings a new channel list and its lastModify.
 */
public class ChannelJson {

	private String ret;
	private List<ChannelItem> data;
	private long lastModify;

	public String getRet() {
		return ret;
	}

	public List<ChannelItem> getData() {
		return data;
	}

	public long getLastModify() {
		return lastModify;
	}
}
