/*
 * Holds an account and calls UserGetPwdActivity.requestPassword with it when run, so the request
 * can start on a separate thread.
 */
package com.obrenia.yongpai.activity.user;

class GetPwdRunnable implements Runnable {

	final UserGetPwdActivity activity;

	final String account;

	GetPwdRunnable(UserGetPwdActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void run() {
		activity.requestPassword(account);
	}

}
