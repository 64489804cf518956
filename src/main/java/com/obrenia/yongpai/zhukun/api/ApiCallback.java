package com.obrenia.yongpai.zhukun.api;

/**
 * Result of a NewsApi call. code is the server's ret (300 means the login is no longer valid), or
 * -1 when the request itself failed.
 */
public interface ApiCallback<T> {
	void onSuccess(T data);

	void onFailure(int code, String msg);
}
