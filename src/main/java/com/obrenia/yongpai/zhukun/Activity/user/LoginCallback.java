/*
 * Handles the reply to a login request for MyUserLoginActivity. Both outcomes dismiss the loading
 * dialog and clear isLoggingIn, which lets another attempt start. A success reply is parsed as
 * LoginJson and branched on ret/100.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.LoginJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginCallback extends RequestCallBack<String> {
	final MyUserLoginActivity activity;
	
	LoginCallback(MyUserLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		
		activity.isLoggingIn = false;
		
		ToastUtils.showText(activity,"服务器发生错误");
	}

	@Override
	public void onSuccess(ResponseInfo<String> results) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();  
		
		activity.isLoggingIn = false;

		LoginJson info = new Gson().fromJson(results.result, LoginJson.class);
		switch (info.getRet()/100) {
		case 0:
			// Only codes 0–99 store the account and password in loginPrefs. This happens before
			// saveLoginData receives the parsed reply.
			activity.loginPrefs.put("accountId", activity.account);
			activity.loginPrefs.put("pwd", activity.password);
			
			activity.saveLoginData(info);
			break;
		case 1:
			// Codes 100–299 show the server's msg. Other codes fall through with no toast.
			ToastUtils.showText(activity,info.getMsg());
			break;
		case 2:
			ToastUtils.showText(activity,info.getMsg());
			break;
		}
	}
}
