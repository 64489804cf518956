/*
 * Entry screen with two buttons: login opens UserLoginActivity and register opens
 * UserRegisterActivity, both with a plain start that waits for no result.
 */
package com.obrenia.yongpai.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

public class UserLoginFirstActivity extends Activity {
	@OnClick({R.id.login_first_login,R.id.login_first_register})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.login_first_login:
			Intent login = new Intent(UserLoginFirstActivity.this,UserLoginActivity.class);
			startActivity(login);
			break;
		case R.id.login_first_register:
			Intent register = new Intent(UserLoginFirstActivity.this,UserRegisterActivity.class);
			startActivity(register);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_first);
		// inject binds the click handler to both ids, so it must run after setContentView has
		// created those views.
		ViewUtils.inject(this);
	}
}
