/*
 * Handles the reply to UserRegisterActivity.sendCode. It closes the loading dialog, which has been
 * open since the account check. On ret "0" it opens UserValidateActivity with the account and the
 * check number from msg; otherwise it shows msg.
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

class RegisterSendCodeCallback extends RequestCallBack<String> {

	final UserRegisterActivity activity;

	final String account;

	RegisterSendCodeCallback(UserRegisterActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.loadingDialog.dismiss();
		ToastUtils.showResId(activity, R.string.toast_error_connect);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loadingDialog.dismiss();
		BaseJson dataInfo = new Gson().fromJson(responseInfo.result, BaseJson.class);
		if (dataInfo.getRet().equals("0")) {
			// 跳转验证界面
			Intent intent = new Intent(activity, UserValidateActivity.class);
			intent.putExtra("fCheckNo", dataInfo.getMsg());
			intent.putExtra("fAccountID", account);
			// Type 0 marks registration. UserRegisterActivity acts on the returned result code,
			// not on request code 0.
			intent.putExtra("type", 0);
			activity.startActivityForResult(intent, 0);
		} else {
			ToastUtils.showText(activity, dataInfo.getMsg());
		}
	}

}
