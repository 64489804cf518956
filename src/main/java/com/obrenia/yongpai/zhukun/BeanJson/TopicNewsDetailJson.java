/*
 * Describes a topic: its image, content, comment and praise counts, collection flag and newsId,
 * plus a list of TopicNews entries for the news under that topic. flag records whether that list
 * has entries, so a reader can check it before walking data.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

public class TopicNewsDetailJson extends MyBaseJson{

	private int commentsNumber;
	private String content;
	private List<TopicNews>data;
	/**
	 * flag and data are set independently, so nothing here keeps flag at 1 only when data is
	 * non-empty, or at 0 only when it is empty or null.
	 */
	private int flag;/*判断该专题是否有专题下的新闻, 1:有，0：没有*/
	private String img;
	private int isCollection;/*是否收藏,1:已收藏，0：未收藏*/
	private String newsId;
	private int praiseNumber;
	
	
	public int getCommentsNumber() {
		return commentsNumber;
	}
	public String getContent() {
		return content;
	}
	public List<TopicNews> getData() {
		return data;
	}
	public int getFlag() {
		return flag;
	}
	public String getImg() {
		return img;
	}
	public int getIsCollection() {
		return isCollection;
	}
	public String getNewsId() {
		return newsId;
	}
	public int getPraiseNumber() {
		return praiseNumber;
	}
	public void setCommentsNumber(int commentsNumber) {
		this.commentsNumber = commentsNumber;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setData(List<TopicNews> data) {
		this.data = data;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public void setPraiseNumber(int praiseNumber) {
		this.praiseNumber = praiseNumber;
	}



	/**
	 * This TopicNews carries only newsid, tb1 and title; TopicNewsListJson.TopicNews shares the
	 * name but also has pinglun and time, and the two types are unrelated.
	 */
	public class TopicNews extends BaseBean{
		private String newsid;;
		private String tb1;
		private String title;
		public String getNewsid() {
			return newsid;
		}
		public String getTb1() {
			return tb1;
		}
		public String getTitle() {
			return title;
		}
		public void setNewsid(String newsid) {
			this.newsid = newsid;
		}
		public void setTb1(String tb1) {
			this.tb1 = tb1;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
		
	}


}
