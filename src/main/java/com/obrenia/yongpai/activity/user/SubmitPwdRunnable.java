/*
 * Calls UserPassWordCreateActivity.resetPassword with the captured password when run, so the
 * request can start on a separate thread.
 */
package com.obrenia.yongpai.activity.user;

class SubmitPwdRunnable implements Runnable {

	final UserPassWordCreateActivity activity;

	final String password;

	SubmitPwdRunnable(UserPassWordCreateActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		activity.resetPassword(password);
	}

}
