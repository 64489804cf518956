/*
 * Calls UserValidateActivity.resendCode with the account; the reget click starts it on a new
 * thread.
 */
package com.obrenia.yongpai.activity.user;

class ResendCodeRunnable implements Runnable {

	final UserValidateActivity activity;

	final String account;

	ResendCodeRunnable(UserValidateActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void run() {
		activity.resendCode(account);
	}

}
