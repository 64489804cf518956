package com.obrenia.yongpai.zhukun.BeanJson;

/**
 * Reply to a praise: ret, msg and praise, the new praise count.
 */
public class PraiseJson extends MyBaseJson {
	private int praise;

	public int getPraise() {
		return praise;
	}
}
