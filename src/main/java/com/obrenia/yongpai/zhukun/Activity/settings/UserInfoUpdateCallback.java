/*
 * Handles the reply to a profile update. It dismisses the loading dialog and parses the reply with
 * UserInfoUpdateToken, so getData is a GbxxUser. It then acts on ret/100.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbxxUser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class UserInfoUpdateCallback extends RequestCallBack<String> {
    final UserInfoSettingActivity activity;

    UserInfoUpdateCallback(UserInfoSettingActivity userinfosettingactivity) {
        super();
        activity = userinfosettingactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        activity.loadingDialog.dismiss();
        ToastUtils.showResId(activity, R.string.toast_error_connect);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        activity.loadingDialog.dismiss();
        Gson gson = new Gson();
        try {
            NewBaseJson newbasejson = (NewBaseJson) gson.fromJson(responseinfo.result, new UserInfoUpdateToken(this).getType());
            // For example, ret 302 gives 3, which shows an account notice and opens the login
            // screen. 0 to 99 saves the returned user, and 1xx and 2xx show the server's message.
            switch (newbasejson.getRet() / 100) {

                case 1:
                    ToastUtils.showText(activity, newbasejson.getMsg());
                    break;

                case 0:
                    ToastUtils.showText(activity, "修改成功");
                    activity.saveUserInfo((GbxxUser) newbasejson.getData());
                    break;

                case 2:
                    ToastUtils.showText(activity, newbasejson.getMsg());
                    break;

                case 3:
                    ToastUtils.showText(activity, "账号异常,请重新登录");
                    activity.openLogin();
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtils.showResId(activity, R.string.toast_error_connect);
        }
    }
}
