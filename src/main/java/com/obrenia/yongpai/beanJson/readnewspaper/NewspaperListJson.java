package com.obrenia.yongpai.beanJson.readnewspaper;

import com.obrenia.yongpai.bean.readnewspaper.NewspaperPagesBean;
import com.obrenia.yongpai.beanJson.BaseJson;

import java.util.List;

/**
 * readpaper_pages reply: ret 100 with the pages of the paper for paperdate (yyyyMMdd), 101 no guide,
 * 102 no data.
 */
public class NewspaperListJson extends BaseJson {

	private String paperdate;
	private List<NewspaperPagesBean> data;
	private int total;

	public String getPaperdate() {
		return paperdate;
	}

	public List<NewspaperPagesBean> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
