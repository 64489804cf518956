package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.ParentComment;

import java.util.List;

// 评论列表: data 为本页评论, hot 为热门评论, my 为我的评论 (只在第一页读取)
public class CommentJson extends NewBaseJson<List<ParentComment>> {

	private List<ParentComment> hot;
	private List<ParentComment> my;

	public List<ParentComment> getHot() {
		return hot;
	}

	public List<ParentComment> getMy() {
		return my;
	}
}
