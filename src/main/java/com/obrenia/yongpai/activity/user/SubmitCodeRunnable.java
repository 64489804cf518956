/*
 * Passes the typed code to UserValidateActivity.submitCode; although the field is named account,
 * it holds that code.
 */
package com.obrenia.yongpai.activity.user;

class SubmitCodeRunnable implements Runnable {

	final UserValidateActivity activity;

	final String account;

	SubmitCodeRunnable(UserValidateActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void run() {
		activity.submitCode(account);
	}

}
