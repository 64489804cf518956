/*
 * Serializable comment record holding author icon, nickname and user type, the comment text, a
 * praise count and a hot/latest tag. It can also hold one nested ChildComment reply. Every field
 * is public and also has a getter and setter.
 */
package com.obrenia.yongpai.zhukun.Model;

import java.io.Serializable;

public class ParentComment implements Serializable{
	public int id;
	public String time;
	public String pinglun;//评论
	/**
	 * Stored as a String, so nothing here checks that it is numeric.
	 */
	public String praiseNumeber;//赞的人数
	public String icon;
	public String nickname;
	public String comment;//回复
	public String type;//用户类型
	public String updatetime;
	public int is_top;//评论标签 1:热门评论；2:最新评论
	/**
	 * A single reply object, not a list; it stays null until setChild is called.
	 */
	public ChildComment child;
	
	
	public ChildComment getChild() {
		return child;
	}
	public String getComment() {
		return comment;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public int getIs_top() {
		return is_top;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPinglun() {
		return pinglun;
	}
	public String getPraiseNumeber() {
		return praiseNumeber;
	}
	public String getTime() {
		return time;
	}
	public String getType() {
		return type;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setChild(ChildComment child) {
		this.child = child;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIs_top(int is_top) {
		this.is_top = is_top;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPinglun(String pinglun) {
		this.pinglun = pinglun;
	}
	public void setPraiseNumeber(String praiseNumeber) {
		this.praiseNumeber = praiseNumeber;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	
	
	
	
}
