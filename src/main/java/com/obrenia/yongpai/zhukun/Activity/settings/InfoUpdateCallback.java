/*
 * Handles the reply to the account info save request for the owning screen. It closes that
 * screen's loading dialog and shows the outcome as a toast. On success it calls saveSettings, so
 * local settings change only after the server accepts them.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.LoginJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

/**
 * 服务器验证保存后回调函数处理
 */
class InfoUpdateCallback extends RequestCallBack<String> {
    final AccountSettingActivity owner;

    InfoUpdateCallback(AccountSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // 取消等待对话框
        try {
            // Dismissal failures are ignored so the error toast still shows.
            owner.loadingDialog.dismiss();
        } catch (Exception ex) {
        }

        // 网络错误
        ToastUtils.showResId(owner, R.string.toast_error_connect);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {
            owner.loadingDialog.dismiss();

            // 数据解析
            String result = responseInfo.result;
            LoginJson loginJson = new Gson().fromJson(result, LoginJson.class);
            // Codes are grouped by hundreds: 0–99 gives 0 and saves, 100–199 and 200–299 show the
            // server message, and any other group shows nothing.
            int rc = loginJson.getRet() / 100;
            switch (rc) {
                // 成功处理
                case 0:
                    ToastUtils.showText(owner, "修改成功");
                    owner.saveSettings();
                    break;
                case 1:
                    ToastUtils.showText(owner, loginJson.getMsg());
                    break;
                case 2:
                    ToastUtils.showText(owner, loginJson.getMsg());
                    break;
            }

        } catch (Exception ex) {
            // Reached by any parse or dismissal failure, including a null parse result from an
            // empty body.
            ToastUtils.showResId(owner, R.string.toast_error_connect);
        }
    }
}
