package com.obrenia.yongpai.zhukun.Model;

/**
 * A frequently asked question of the feedback screen. path is "local:<newsId>", "www..." or a full
 * http URL.
 */
public class FeedbackFaq {
	String title;
	String path;

	public String getPath() {
		return path;
	}
	public String getTitle() {
		return title;
	}
}
