/*
 * Handles the reply to the join request that PartyJoinInfoCommitActivity.submitJoin sends. A
 * network failure shows a toast. A success is parsed with Gson into JoinJson, and its ret code
 * picks a toast, a success dialog for a free party, or the payment screen. Both paths end in
 * hideLoading, which also clears the form's submitting flag so the user can submit again.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Intent;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.Json.JoinJson;
import com.obrenia.yongpai.fansd.activity.dialog.SignupSuccessDialog;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

class JoinRequestCallback extends RequestCallBack<String> {

    final PartyJoinInfoCommitActivity activity;

    JoinRequestCallback(PartyJoinInfoCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        ToastUtils.showText(this.activity, "网络请求失败");
        // Closing the dialog here also resets submitting, so the user can retry after a network
        // error.
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        Gson gson = new Gson();

        // result.result is the raw response body text.
        JoinJson joinJson = gson.fromJson(result.result, JoinJson.class);

        switch (joinJson.getRet()) {
            default:
                ToastUtils.showText(this.activity, "未知错误");
                break;
            case 0:
                // The returned id is turned into text so the bmid extra is a String, as it is in
                // PayClickListener.
                String bmId = joinJson.getId() + "";
                // Only the exact text "0.0" counts as free. A price of "0.0" shows the success
                // dialog, while any other text, such as "12.5", opens payment for the new signup.
                if (this.activity.money.equals("0.0")) {
                    new SignupSuccessDialog(this.activity.activity, R.style.JiangPingInfoDialog, this.activity.activity).show();
                } else {
                    Intent intent = new Intent(this.activity, PayWayActivity.class);
                    intent.putExtra("bmid", bmId);
                    intent.putExtra("money", this.activity.money);
                    intent.putExtra("productname", this.activity.productName);
                    // Started from the form with request 19982. If payment returns result 19982,
                    // the form forwards it and closes.
                    this.activity.startActivityForResult(intent, 19982);
                }

                break;
            case 103:
                ToastUtils.showText(this.activity, "人数已满");
                break;
            case 101:
                ToastUtils.showText(this.activity, "参数异常");
                break;
            case 104:
                ToastUtils.showText(activity, "已报名");
                break;
            case 102:
                ToastUtils.showText(this.activity, "活动不存在");
                break;
            case 502:
                ToastUtils.showText(this.activity, "超出时间范围");
                break;
            case 300:
                ToastUtils.showText(this.activity, "请重新登录");
                break;
            case 301:
                ToastUtils.showText(this.activity, "用户不存在");
                break;
            case 501:
                ToastUtils.showText(this.activity, "验证失败");
                break;
        }

        // Runs after every ret case, including unknown codes.
        this.activity.hideLoading();
    }
}
