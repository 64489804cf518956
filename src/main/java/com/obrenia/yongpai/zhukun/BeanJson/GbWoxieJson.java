/*
 * Pairs a list of ParentComment entries with a single DetailInfo holding a comment count, a praise
 * count and an article ID; both come back exactly as the setters stored them, and are null until
 * set.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.zhukun.Model.ParentComment;

import java.util.List;

// 官宝-我写-已点赞数/
public class GbWoxieJson extends MyBaseJson {

	List<ParentComment> data;
	/**
	 * prais holds one DetailInfo for the whole object, not one per comment in data.
	 */
	DetailInfo prais;

	public List<ParentComment> getData() {
		return data;
	}

	public DetailInfo getPrais() {
		return prais;
	}

	public void setData(List<ParentComment> data) {
		this.data = data;
	}

	public void setPrais(DetailInfo prais) {
		this.prais = prais;
	}

	/**
	 * Same fields as GbWoxieDetailJson.DetailInfo but a distinct inner type, so a value of one
	 * cannot be assigned to the other.
	 */
	public class DetailInfo extends BaseBean {
		int pinlun;
		int praise;
		String writeid;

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
