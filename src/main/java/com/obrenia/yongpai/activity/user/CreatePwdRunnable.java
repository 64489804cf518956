/*
 * Holds a password and calls UserPassWordCreateActivity.sendRegister with it when run, so the
 * request can start on a separate thread.
 */
package com.obrenia.yongpai.activity.user;

class CreatePwdRunnable implements Runnable {

	final UserPassWordCreateActivity activity;

	final String password;

	CreatePwdRunnable(UserPassWordCreateActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		activity.sendRegister(password);
	}

}
