/*
 * Holds a list of DetailInfo records, each pairing an article ID with its comment and praise
 * counts; the outer class only stores and returns the list it was given, null until set.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

//官宝-我写-官宝点赞数
public class GbWoxieDetailJson extends MyBaseJson {

	List<DetailInfo> data;

	public List<DetailInfo> getData() {
		return data;
	}

	public void setData(List<DetailInfo> data) {
		this.data = data;
	}

	/**
	 * DetailInfo is a non-static inner class, so creating one takes an enclosing GbWoxieDetailJson
	 * instance; it has the same fields as GbWoxieJson.DetailInfo but is a separate type.
	 */
	public class DetailInfo extends BaseBean {
		int pinlun;// 评论数
		int praise;// 点赞数
		String writeid;// 文章ID

		public int getPinlun() {
			return pinlun;
		}

		public int getPraise() {
			return praise;
		}

		public String getWriteid() {
			return writeid;
		}

		public void setPinlun(int pinlun) {
			this.pinlun = pinlun;
		}

		public void setPraise(int praise) {
			this.praise = praise;
		}

		public void setWriteid(String writeid) {
			this.writeid = writeid;
		}

	}

}
