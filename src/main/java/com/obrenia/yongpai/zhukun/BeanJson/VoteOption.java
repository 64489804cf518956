package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.bean.BaseBean;

/**
 * One option of a VoteBean: options is the label, isChoose is non-zero when this device chose it.
 */
public class VoteOption extends BaseBean {
	private int id;
	private String options;
	private int voteCount;
	private int isChoose;

	public int getId() {
		return id;
	}

	public String getOptions() {
		return options;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public int getIsChoose() {
		return isChoose;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}
}
