/*
 * Runnable that calls MyUserPassWordUpdateActivity.requestIdentifyCode when run, for use on a
 * background thread.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

class SubmitUpdateTask implements Runnable {
	final MyUserPassWordUpdateActivity activity;
	
	SubmitUpdateTask(MyUserPassWordUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.requestIdentifyCode();
	}

}
