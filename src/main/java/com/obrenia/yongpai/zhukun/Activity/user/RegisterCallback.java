/*
 * Handles the reply to the sign-up request from MyUserRegisterActivity. Both outcomes dismiss the
 * loading dialog that onClick showed. A reply is parsed as RegisterJson: success returns the phone
 * and password to the caller, and other codes show the server's msg.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.RegisterJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class RegisterCallback extends RequestCallBack<String> {
	
	final MyUserRegisterActivity activity;
	
	RegisterCallback(MyUserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.loadingDialog.dismiss();
		ToastUtils.showResId(activity, R.string.toast_error_connect);
	}

	@Override
	public void onSuccess(ResponseInfo<String> results) {
		try {
			activity.loadingDialog.dismiss();
			RegisterJson info = new Gson().fromJson(results.result, RegisterJson.class);
			// Ret 0–99 toasts success and calls returnResult, which closes the screen. Ret 100–299
			// shows the msg. Other values do nothing beyond the dismissed dialog.
			switch (info.getRet()/100) {
			case 0:
				ToastUtils.showText(activity,"注册成功");
				activity.returnResult();
				break;
			case 1:
				ToastUtils.showText(activity,info.getMsg());
				break;
			case 2:
				ToastUtils.showText(activity,info.getMsg());
				break;
			}
		} catch (Exception e) {
			// A malformed reply is reported the same way as a network failure.
			ToastUtils.showResId(activity, R.string.toast_error_connect);
		}
	}
}
