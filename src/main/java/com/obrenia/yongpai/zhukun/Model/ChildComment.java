package com.obrenia.yongpai.zhukun.Model;

import java.io.Serializable;

/**
 * A reply to a comment; travels inside ParentComment, so it is Serializable.
 */
public class ChildComment implements Serializable {
	String nickname;
	String comment;//回复

	public String getComment() {
		return comment;
	}
	public String getNickname() {
		return nickname;
	}
}
