/*
 * Handles the reply to a verification-code request from MyUserPassWordUpdateActivity. A sent code
 * starts the activity's countdown. A network failure, server refusal or parse error puts the
 * normal get-code button back in place of the grey one, so the user can try again.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.IdentifyCodeJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PasswordIdentifyCallback extends RequestCallBack<String> {
	
	final MyUserPassWordUpdateActivity activity;
	
	PasswordIdentifyCallback(MyUserPassWordUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// The raw xUtils failure message is shown as the toast text.
		activity.btnGetCode.setVisibility(View.VISIBLE);
		activity.btnGetCodeGrey.setVisibility(View.GONE);
		ToastUtils.showText(activity,msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> results) {
		try {
			IdentifyCodeJson info = new Gson().fromJson(results.result, IdentifyCodeJson.class);
			// Ret 0–99 toasts success and starts the countdown, which keeps the grey button
			// showing. Ret 100–199 shows the server's msg. Ret 200–299 shows a fixed send-failed
			// text. Other codes leave the grey button visible with no toast.
			switch (info.getRet()/100) {
			case 0:
				ToastUtils.showText(activity,"发送成功");
				activity.startCountdown();
				break;
			case 1:
				ToastUtils.showText(activity,info.getMsg());
				activity.btnGetCode.setVisibility(View.VISIBLE);
				activity.btnGetCodeGrey.setVisibility(View.GONE);
				break;
			case 2:
				ToastUtils.showText(activity,"短信验证发送失败");
				activity.btnGetCode.setVisibility(View.VISIBLE);
				activity.btnGetCodeGrey.setVisibility(View.GONE);
				break;
			}  
		} catch (Exception e) {
			// Parse errors, including a null result, restore the button silently.
			activity.btnGetCode.setVisibility(View.VISIBLE);
			activity.btnGetCodeGrey.setVisibility(View.GONE);
		}
	}
}
