package com.obrenia.yongpai.zhukun.BeanJson;

import java.io.Serializable;
import java.util.List;

/**
 * A vote attached to an article. voteMax is how many options may be chosen; isVoteUse is 1 when
 * this device has already voted.
 */
public class VoteBean implements Serializable {
	private int id;
	private String title;
	private String content;
	private int voteMax;
	private List<VoteOption> options;
	private int isVoteUse;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getVoteMax() {
		return voteMax;
	}

	public List<VoteOption> getOptions() {
		return options;
	}

	public int getIsVoteUse() {
		return isVoteUse;
	}
}
