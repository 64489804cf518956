/*
 * Handles the reply to UserValidateActivity.submitCode. After it closes the loading dialog, ret
 * "0" means the code was accepted and msg holds a token. The token is saved under "token" in prefs
 * and passed, with the account and the screen's type, to UserPassWordCreateActivity. Any other ret
 * shows msg.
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

/** 验证账号的回调 */
class ValidateCallback extends RequestCallBack<String> {

	final UserValidateActivity activity;

	final String account;

	ValidateCallback(UserValidateActivity activity, String account) {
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
			String token = dataInfo.getMsg();
			activity.prefs.put("token", token);
			// 跳转密码创建界面
			Intent intent = new Intent(activity, UserPassWordCreateActivity.class);
			intent.putExtra("fAccountID", account);
			intent.putExtra("token", token);
			intent.putExtra("type", activity.type);
			// The validate screen stays open, so its onActivityResult can pass the password
			// screen's success result back to its own opener.
			activity.startActivityForResult(intent, 0);
		} else {
			ToastUtils.showText(activity, dataInfo.getMsg());
		}
	}

}
