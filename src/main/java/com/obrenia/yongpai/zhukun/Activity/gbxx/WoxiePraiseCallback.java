/*
 * Reports a praise request for the woxie detail screen. Success saves the praise, and failures
 * show a toast.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.PraiseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WoxiePraiseCallback extends RequestCallBack<String> {
    final GbxxWoxieDetailActivity activity;

    WoxiePraiseCallback(GbxxWoxieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            Gson gson = new Gson();
            PraiseJson json = gson
                    .fromJson(responseInfo.result, PraiseJson.class);
            // Only ret 0–99 calls savePraise; other codes do nothing.
            switch (json.getRet()/100) {
                case 0:
                    activity.savePraise();
                    break;
            }
        } catch (Exception E) {
            // Unlike the read and wojian praise callbacks, a parse exception here shows the same
            // toast as a network failure.
            ToastUtils.showText(activity, "无法连接服务器");
        }
    }


    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.showText(activity, "无法连接服务器");
    }
}
