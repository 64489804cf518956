/*
 * Receives the server's payment order for PayWayActivity. When return_code is exactly SUCCESS, the
 * payInfo string goes to activity.pay together with the chosen payType, and the loading indicator
 * stays up for that step. Any other return_code, or a network failure, shows a failure toast and
 * hides the loading.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.PayNewJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PayInfoCallback extends RequestCallBack<String> {
    final PayWayActivity activity;

    PayInfoCallback(PayWayActivity payWayActivity) {
        this.activity = payWayActivity;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String str) {
        ToastUtils.showText(this.activity, "网络请求失败");
        this.activity.hideLoading();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        PayNewJson payNewJson = new Gson().fromJson(responseInfo.result, PayNewJson.class);
        // The comparison is case-sensitive, so success in lower case counts as a failure.
        if (payNewJson.getReturn_code().equals("SUCCESS")) {
            String payInfo = payNewJson.getPayInfo();
            this.activity.pay(this.activity.payType, payInfo);
            return;
        }
        ToastUtils.showText(this.activity, "支付失败");
        this.activity.hideLoading();
    }
}
