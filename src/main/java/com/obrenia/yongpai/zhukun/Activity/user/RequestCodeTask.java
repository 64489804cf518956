/*
 * Runnable that calls MyUserPassWordUpdateActivity.resetPassword when run, for use on a background
 * thread.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

class RequestCodeTask implements Runnable {
	final MyUserPassWordUpdateActivity activity;
	
	RequestCodeTask(MyUserPassWordUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 调用修改密码的请求
		activity.resetPassword();
	}

}
