/*
 * Handles the server reply to a password-creation request from UserPassWordCreateActivity, and
 * closes its loading dialog in every case. On ret "0" the password is saved under "pwd" and handed
 * back in the result intent. Any other ret shows the server message.
 */
package com.obrenia.yongpai.activity.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class CreatePwdCallback extends RequestCallBack<String> {

	final UserPassWordCreateActivity activity;

	final String password;

	CreatePwdCallback(UserPassWordCreateActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.loadingDialog.dismiss();
		ToastUtils.showResId(activity, R.string.toast_error_connect);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			activity.loadingDialog.dismiss();
			BaseJson dataInfo = new Gson().fromJson(responseInfo.result, BaseJson.class);
			if (dataInfo.getRet().equals("0")) {
				activity.prefs.put("pwd", password);
				Intent intent = new Intent();
				intent.putExtra("pwd",password);
				// UserValidateActivity.onActivityResult waits for this result code so it can pass
				// success up the chain.
				activity.setResult(2015072205, intent);
				activity.finish();
			} else {
				ToastUtils.showText(activity, dataInfo.getMsg());
			}
		} catch (Exception e) {
			ToastUtils.showResId(activity, R.string.toast_error_connect);
		}
	}

}
