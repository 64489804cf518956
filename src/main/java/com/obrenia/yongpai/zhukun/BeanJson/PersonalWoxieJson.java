/*
 * Holds one page of PersonalWoxieList entries, each with an article time, content, a gid and a
 * URL, together with pageTotal and recTotal counts; it declares its own paging fields rather than
 * extending NewBaseJson.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

// 个人-官宝-我写
public class PersonalWoxieJson extends MyBaseJson {

	List<PersonalWoxieList> data;
	/**
	 * pageTotal and recTotal are stored as given; nothing here checks them against the size of
	 * data.
	 */
	int pageTotal;
	int recTotal;

	public List<PersonalWoxieList> getData() {
		return data;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public int getRecTotal() {
		return recTotal;
	}

	public void setData(List<PersonalWoxieList> data) {
		this.data = data;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setRecTotal(int recTotal) {
		this.recTotal = recTotal;
	}

	/**
	 * Non-static inner class, so each entry needs an enclosing PersonalWoxieJson instance to be
	 * created.
	 */
	public class PersonalWoxieList extends BaseBean {
		/**
		 * articletime is kept as a String, so any date parsing happens in the code that reads it.
		 */
		String articletime;
		String content;
		String gid;
		String url;// 跳转URL

		public String getArticletime() {
			return articletime;
		}

		public String getContent() {
			return content;
		}

		public String getGid() {
			return gid;
		}

		public String getUrl() {
			return url;
		}

		public void setArticletime(String articletime) {
			this.articletime = articletime;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setGid(String gid) {
			this.gid = gid;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}
}
