package com.obrenia.yongpai.zhukun.Model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Local record of whether a user praised a news item (newsId) or a comment (commentId).
 */
public class Praise {
	@Id
	public int id;
	public String userId;
	public String newsId;
	public String commentId;
	public boolean is_praise;

	public boolean is_praise() {
		return is_praise;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public void setIs_praise(boolean is_praise) {
		this.is_praise = is_praise;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
