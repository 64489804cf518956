/*
 * Handles the reply to a verification-code request. Only a success reply starts the countdown. A
 * network failure, a parse error and the 1 and 2 groups all show the normal get-code button again
 * and hide the grey one, so the user can retry.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.IdentifyCodeJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IdentifyCodeCallback extends RequestCallBack<String> {
    final UserInfoSettingActivity activity;

    IdentifyCodeCallback(UserInfoSettingActivity userinfosettingactivity) {
        super();
        activity = userinfosettingactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        activity.getCodeButton.setVisibility(View.VISIBLE);
        activity.getCodeGreyButton.setVisibility(View.GONE);
        // The failure text s is shown directly.
        ToastUtils.showText(activity, s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        try {
            IdentifyCodeJson identifycodejson = (new Gson()).fromJson(responseinfo.result, IdentifyCodeJson.class);
            // For example, ret 105 gives 1 and shows the server's message, while ret 300 or above
            // matches no case and leaves both buttons as they are.
            switch (identifycodejson.getRet() / 100) {
                case 0:
                    ToastUtils.showText(activity, "发送成功");
                    activity.startCountdown();
                    break;


                case 1:
                    ToastUtils.showText(activity, identifycodejson.getMsg());
                    activity.getCodeButton.setVisibility(View.VISIBLE);
                    activity.getCodeGreyButton.setVisibility(View.GONE);
                    break;

                case 2:
                    ToastUtils.showText(activity, "短信验证发送失败");
                    activity.getCodeButton.setVisibility(View.VISIBLE);
                    activity.getCodeGreyButton.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception exception) {
            // A parse failure restores the buttons without showing a toast.
            activity.getCodeButton.setVisibility(View.VISIBLE);
            activity.getCodeGreyButton.setVisibility(View.GONE);
        }
    }
}
