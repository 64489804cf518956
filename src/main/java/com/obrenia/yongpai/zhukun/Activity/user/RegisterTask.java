/*
 * Runnable that calls MyUserRegisterActivity.submitRegister, so onClick can send the sign-up from
 * a new thread.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

class RegisterTask implements Runnable {
	final MyUserRegisterActivity activity;
	
	RegisterTask(MyUserRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.submitRegister();
	}

}
