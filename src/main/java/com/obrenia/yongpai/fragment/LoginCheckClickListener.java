/*
 * Click handler that opens the login screen only while the isLogined preference is false or
 * absent, so a click from a logged-in user does nothing here.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

/**
 * 登录检查点击事件
 *
 */
class LoginCheckClickListener implements View.OnClickListener {
	final ScoreFragment fragment;

	LoginCheckClickListener(ScoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		boolean isLogined = fragment.preferences.getBoolean("isLogined", false);
		if (!isLogined) {
			Intent intent = new Intent(fragment.getActivity(), MyUserLoginActivity.class);
			fragment.startActivity(intent);
		}
	}
}
