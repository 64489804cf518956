package com.obrenia.yongpai.zhukun.Model;

import com.lidroid.xutils.db.annotation.Id;
import com.obrenia.yongpai.bean.BaseBean;

/**
 * 新闻详情页广告 (get_ad_list): adid, image, url, title. Saved to and read from the database.
 */
public class DetailADS extends BaseBean {

	@Id
	private int id;
	private String adid;
	private String image;
	private String url;
	private String title;

	public String getAdid() {
		return adid;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
