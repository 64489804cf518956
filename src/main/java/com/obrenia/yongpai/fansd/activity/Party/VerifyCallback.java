/*
 * Handles the server's verification reply for PayWayActivity. A failure shows a network toast. A
 * reply is parsed into TmpJson2, and its ret decides the outcome. Ret 0 calls onPaySuccess, while
 * 101, 200, 501 and 502 each show a message and any other ret shows nothing. hideLoading runs
 * after every branch, after onPaySuccess as well.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VerifyCallback extends RequestCallBack<String> {
    final PayWayActivity activity;

    VerifyCallback(PayWayActivity payWayActivity) {
        this.activity = payWayActivity;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String str) {
        this.activity.hideLoading();
        ToastUtils.showText(this.activity, "网络请求失败");
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        PayWayActivity.TmpJson2 tmpJson2 = new Gson().fromJson(responseInfo.result, PayWayActivity.TmpJson2.class);
        switch (tmpJson2.getRet()) {
            case 0:
                this.activity.onPaySuccess();
                break;
            // Here 101 reads as a parameter error, while PartyListCallback uses 100 for that and
            // 101 for a missing user.
            case 101:
                ToastUtils.showText(this.activity.context, "参数错误");
                break;
            case 200:
                // 200 shows the system error text that the party list shows for it.
                ToastUtils.showText(this.activity.context, "系统异常");
                break;
            case 501:
                ToastUtils.showText(this.activity.context, "验证失败");
                break;
            case 502:
                ToastUtils.showText(this.activity.context, "超出时间范围");
                break;
        }
        this.activity.hideLoading();
    }
}
