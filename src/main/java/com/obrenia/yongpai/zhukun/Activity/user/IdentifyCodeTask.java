/*
 * Runnable that calls MyUserRegisterActivity.requestIdentifyCode, so onClick can start the request
 * on a new thread.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

class IdentifyCodeTask implements Runnable {
	final MyUserRegisterActivity activity;
	
	IdentifyCodeTask(MyUserRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.requestIdentifyCode();
	}

}
