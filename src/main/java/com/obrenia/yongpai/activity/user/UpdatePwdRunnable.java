/*
 * Carries the old and new passwords, in that order, into
 * UserPassWordUpdateActivity.updatePassword, so the call can run on a separate thread.
 */
package com.obrenia.yongpai.activity.user;

class UpdatePwdRunnable implements Runnable {

	final UserPassWordUpdateActivity activity;

	final String oldPassword;

	final String newPassword;

	UpdatePwdRunnable(UserPassWordUpdateActivity activity, String oldPassword, String newPassword) {
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		activity.updatePassword(oldPassword, newPassword);
	}

}
