/*
 * After a successful account check, calls sendCode on the callback's activity with the callback's
 * account.
 */
package com.obrenia.yongpai.activity.user;

class RegisterCheckRunnable implements Runnable {

	final RegisterCallback registerCallback;

	RegisterCheckRunnable(RegisterCallback registerCallback) {
		this.registerCallback = registerCallback;
	}

	@Override
	public void run() {
		registerCallback.activity.sendCode(registerCallback.account);
	}

}
