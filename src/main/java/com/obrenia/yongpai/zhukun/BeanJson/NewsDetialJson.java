/*
 * Gathers the values for one news item in a single object: comment and praise counts, collection
 * and vote flags, the vote list in data and the comment list in newPinglun, identified by newsId.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.ParentComment;

import java.util.List;

public class NewsDetialJson extends MyBaseJson {

	private int commentsNumber;/*评论数*/
	private List<VoteBean> data;/*投票列表*/
	/**
	 * The 1/0 flags are plain ints, so readers must compare with 1 rather than treat them as
	 * booleans; any other value falls outside both documented states and nothing here rejects it.
	 */
	private int isCollection;/*是否收藏,1:已收藏，0：未收藏*/
	private int isVote;/*是否已投票，1：是，0：否*/
	private List<ParentComment> newPinglun;/*评论列表*/
	private String newsId;
	private int praiseNumber;/*点赞数*/


	public int getCommentsNumber() {
		return commentsNumber;
	}

	public List<VoteBean> getData() {
		return data;
	}

	public int getIsCollection() {
		return isCollection;
	}

	public int getIsVote() {
		return isVote;
	}

	public List<ParentComment> getNewPinglun() {
		return newPinglun;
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

	public void setData(List<VoteBean> data) {
		this.data = data;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public void setIsVote(int isVote) {
		this.isVote = isVote;
	}

	public void setNewPinglun(List<ParentComment> newPinglun) {
		this.newPinglun = newPinglun;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public void setPraiseNumber(int praiseNumber) {
		this.praiseNumber = praiseNumber;
	}
}
