/*
 * Reply page of comment replies. It adds the my list on top of the list payload from NewBaseJson.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.ChildComment;

import java.util.List;

// 回复列表: data 为本页回复, my 为我的回复
public class ChildCommentJson extends NewBaseJson<List<ChildComment>> {

	private List<ChildComment> my;

	public List<ChildComment> getMy() {
		return my;
	}
}
