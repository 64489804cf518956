package com.obrenia.yongpai.zhukun.BeanJson;

import java.io.Serializable;

/**
 * Base of the zhukun replies, JSON {"ret":100,"msg":".."}; callers switch on ret / 100. The fields
 * are protected because NewBaseJson reads and writes them directly.
 */
public class MyBaseJson implements Serializable {
	protected int ret;
	protected String msg;

	public int getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}
}
