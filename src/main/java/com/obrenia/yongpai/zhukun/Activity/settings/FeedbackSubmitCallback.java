/*
 * Reports the result of a feedback submission. It dismisses the loading dialog, then shows a toast
 * chosen by the server's ret code.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class FeedbackSubmitCallback extends RequestCallBack<String> {
    final FeedBackActivity activity;

    FeedbackSubmitCallback(FeedBackActivity feedbackActivity) {
        super();
        activity = feedbackActivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        // A network failure shows the general connection error.
        activity.loadingDialog.dismiss();
        ToastUtils.showResId(activity, R.string.toast_error_connect);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // A reply that fails to parse shows an error message to the user.
        try {
            MyBaseJson mybasejson = (new Gson()).fromJson(responseinfo.result, MyBaseJson.class);
            // ret/100 picks the case. For example, 120 gives 1 and shows the server's message, and
            // 2xx does the same; 0 to 99 means success; any other group shows nothing.
            switch (mybasejson.getRet() / 100) {
                default:
                    break;

                case 1:
                    ToastUtils.showText(activity, mybasejson.getMsg());
                    break;

                case 0:
                    ToastUtils.showText(activity, "提交成功");
                    // On success the feedback screen closes after the toast.
                    activity.finish();
                    break;

                case 2:
                    ToastUtils.showText(activity, mybasejson.getMsg());
                    break;
            }
        } catch (Exception exception) {
            ToastUtils.showResId(activity, R.string.toast_error_connect);
        }
    }
}
