/*
 * Holds a list of Options, each pairing an int option id with the number of votes it received.
 */
package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

public class VoteResultJson extends MyBaseJson {
	List<Options> data;

	public List<Options> getData() {
		return data;
	}

	public void setData(List<Options> data) {
		this.data = data;
	}

	/**
	 * Non-static inner class; id and voteCount default to 0 until their setters run.
	 */
	public class Options extends BaseBean {
		private int id;
		private int voteCount;

		public int getId() {
			return id;
		}

		public int getVoteCount() {
			return voteCount;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setVoteCount(int voteCount) {
			this.voteCount = voteCount;
		}

	}

}
