/*
 * Handles the reply to MyUserRegisterActivity's verification-code request. Success starts the
 * countdown that keeps the grey button showing and stores the returned code. A network failure,
 * server refusal or unparsable reply puts the normal get-code button back so another request can
 * be made.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.IdentifyCodeJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class RegisterIdentifyCallback extends RequestCallBack<String> {
	
	final MyUserRegisterActivity activity;
	
	RegisterIdentifyCallback(MyUserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.getCodeButton.setVisibility(View.VISIBLE);
		activity.getCodeGreyButton.setVisibility(View.GONE);
		ToastUtils.showResId(activity, R.string.toast_error_connect);
	}

	@Override
	public void onSuccess(ResponseInfo<String> results) {
		try {
			IdentifyCodeJson info = new Gson().fromJson(results.result, IdentifyCodeJson.class);
			// Cases are tested on ret/100. 200–299 shows a fixed send-failed text, 100–199 shows
			// the server's msg, and 0–99 counts as sent. Any other value matches nothing and
			// leaves the grey button up.
			switch (info.getRet()/100) {
			case 2:
				ToastUtils.showText(activity,"短信验证发送失败");
				activity.getCodeButton.setVisibility(View.VISIBLE);
				activity.getCodeGreyButton.setVisibility(View.GONE);
				break;
			case 1:
				ToastUtils.showText(activity,info.getMsg());
				activity.getCodeButton.setVisibility(View.VISIBLE);
				activity.getCodeGreyButton.setVisibility(View.GONE);
				break;
			case 0:
				ToastUtils.showText(activity, "发送成功");
				// startCountdown registers the countdown receiver and sets countdown to 60. The
				// code from the reply is kept in identifyCode.
				activity.startCountdown();
				activity.identifyCode = info.getCode();
				break;
			}
		} catch (Exception e) { 
			// Exceptions, including a null parse result, restore the button without a toast.
			activity.getCodeButton.setVisibility(View.VISIBLE);
			activity.getCodeGreyButton.setVisibility(View.GONE);
		}
	}
}
