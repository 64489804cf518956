/*
 * Wraps a list of TopicNews entries, each holding a news ID, a comment count in pinglun, tb1, a
 * time string and a title, all returned as the setters stored them.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

public class TopicNewsListJson extends MyBaseJson {

	private List<TopicNews> data;

	public List<TopicNews> getData() {
		return data;
	}

	public void setData(List<TopicNews> data) {
		this.data = data;
	}

	/**
	 * Non-static inner class: building one outside this class takes an enclosing TopicNewsListJson
	 * instance.
	 */
	public class TopicNews extends BaseBean {
		private String newsid;
		private int pinglun;
		private String tb1;
		/**
		 * time is a String kept as received, with no parsing or formatting here.
		 */
		private String time;
		private String title;


		public String getNewsid() {
			return newsid;
		}

		public int getPinglun() {
			return pinglun;
		}

		public String getTb1() {
			return tb1;
		}


		public String getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}

		public void setNewsid(String newsid) 
		{
			this.newsid = newsid;
		}

		public void setPinglun(int pinglun) {
			this.pinglun = pinglun;
		}

		public void setTb1(String tb1) {
			this.tb1 = tb1;
		}



		public void setTime(String time) {
			this.time = time;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

}
