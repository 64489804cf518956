/*
 * Recommendation detail reply: ret and msg come from MyBaseJson, plus the post in detail and its
 * comments in data.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.GbRecomment;
import com.obrenia.yongpai.zhukun.Model.ParentComment;

import java.util.List;

// 官宝-我荐-详情
public class RecommendJson extends MyBaseJson {

	GbRecomment detail;
	List<ParentComment> data;// 评论

	public GbRecomment getDetail() {
		return detail;
	}

	public List<ParentComment> getData() {
		return data;
	}
}
