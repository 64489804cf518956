/*
 * Opens the registration screen for a result when clicked, with request code 20151126. On a
 * successful sign-up, MyUserRegisterActivity.returnResult sends the phone and password extras back
 * to MyUserLoginActivity.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {
	final MyUserLoginActivity activity;
	
	OpenRegisterListener(MyUserLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyUserRegisterActivity.class);
		activity.startActivityForResult(intent, 20151126);
	}
}
