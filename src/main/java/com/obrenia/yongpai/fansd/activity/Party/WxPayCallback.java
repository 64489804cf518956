/*
 * On a network failure the loading dialog is dismissed and the library's error text is shown in a
 * toast. On success the reply is parsed into TmpJson3 and copied field by field into a PayReq. The
 * request is sent only after registerApp, and the dialog is dismissed in both outcomes, on success
 * after sendReq returns.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrenia.yongpai.activity.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Turns the server's prepay response into a PayReq and sends it through the IWXAPI it is given, for
 * the party fee (PayWayActivity) and the newspaper order (OrderNewspaperPayActivity).
 */
public class WxPayCallback extends RequestCallBack<String> {
    final BaseActivity activity;
    final IWXAPI wxApi;

    public WxPayCallback(BaseActivity activity, IWXAPI wxApi) {
        this.activity = activity;
        this.wxApi = wxApi;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String str) {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        PayWayActivity.TmpJson3 tmpJson3 = new Gson().fromJson(responseInfo.result, PayWayActivity.TmpJson3.class);
        PayReq payReq = new PayReq();
        // appId comes from WeChatConfig, not from the reply, and registerApp below uses the same
        // constant.
        payReq.appId = WeChatConfig.appId;
        Log.i("WXPay", payReq.appId);
        payReq.partnerId = tmpJson3.getPartnerid();
        Log.i("WXPay", payReq.partnerId);
        payReq.prepayId = tmpJson3.getPrepayid();
        payReq.nonceStr = tmpJson3.getNoncestr();
        Log.i("WXPay", payReq.nonceStr);
        payReq.timeStamp = tmpJson3.getTimestamp();
        Log.i("WXPay", payReq.timeStamp);
        // packageValue and extData are fixed strings; only the partner id, prepay id, nonce,
        // timestamp and sign come from the server reply.
        payReq.packageValue = "Sign=WXPay";
        Log.i("WXPay", payReq.packageValue);
        // The sign is used as the server sent it; nothing here computes or checks it.
        payReq.sign = tmpJson3.getSign();
        payReq.extData = "app data";
        this.wxApi.registerApp(WeChatConfig.appId);
        this.wxApi.sendReq(payReq);
        this.activity.loadingDialog.dismiss();
    }
}
