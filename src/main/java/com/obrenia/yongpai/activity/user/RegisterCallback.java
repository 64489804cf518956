/*
 * Handles the account check sent by UserRegisterActivity.checkAccount. On ret "0" it starts a
 * thread that asks for a verification code and keeps the loading dialog open. Ret "3" means the
 * phone number or email is taken, with phoneMode choosing which. Anything else shows the server
 * message.
 */
package com.obrenia.yongpai.activity.user;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.BaseJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class RegisterCallback extends RequestCallBack<String> {

	final UserRegisterActivity activity;

	final String account;

	RegisterCallback(UserRegisterActivity activity, String account) {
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
		BaseJson dataInfo = new Gson().fromJson(responseInfo.result, BaseJson.class);
		String result = dataInfo.getRet();
		if (result.equals("0")) {

			// The dialog is still showing at this point; RegisterSendCodeCallback dismisses it
			// when the code request ends.
			new Thread(new RegisterCheckRunnable(this)).start();
		} else if (result.equals("3")) {
			activity.loadingDialog.dismiss();
			ToastUtils.showText(activity, activity.phoneMode ? "手机号已被使用" : "邮箱已被使用");
		} else {
			activity.loadingDialog.dismiss();
			ToastUtils.showText(activity, dataInfo.getMsg());
		}
	}
}
