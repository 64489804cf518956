/*
 * Calls UserRegisterActivity.checkAccount with the captured account; onClick starts it on a new
 * thread.
 */
package com.obrenia.yongpai.activity.user;

class RegisterRunnable implements Runnable {

	final UserRegisterActivity activity;

	final String account;

	RegisterRunnable(UserRegisterActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void run() {
		activity.checkAccount(account);
	}

}
