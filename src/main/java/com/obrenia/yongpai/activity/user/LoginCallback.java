/*
 * Finishes a login attempt from UserLoginActivity. It closes the login dialog, and on ret "0" it
 * saves the account and password to loginPrefs and opens HomeActivity.
 */
package com.obrenia.yongpai.activity.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class LoginCallback extends RequestCallBack<String> {

	final UserLoginActivity activity;

	LoginCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.loginDialog.dismiss();
		ToastUtils.showResId(activity, R.string.toast_error_connect);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			activity.loginDialog.dismiss();
			BaseJson dataInfo = new Gson().fromJson(responseInfo.result, BaseJson.class);
			// Any other ret, and any exception while reading the reply, shows the same failure
			// toast; the server message is not shown.
			if (dataInfo.getRet().equals("0")) {
				ToastUtils.showText(activity, "登录成功");
				activity.loginPrefs.put("accountId", activity.account);
				activity.loginPrefs.put("pwd", activity.password);
				Intent intent = new Intent(activity, HomeActivity.class);
				// finish is not called, so the login screen stays beneath HomeActivity.
				activity.startActivity(intent);
			} else {
				ToastUtils.showText(activity, "登录失败");
			}
		} catch (Exception e) {
			ToastUtils.showText(activity, "登录失败");
		}
	}

}
