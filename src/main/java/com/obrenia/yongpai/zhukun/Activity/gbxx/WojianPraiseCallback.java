/*
 * Reports a praise request for the wojian detail screen; a successful ret makes the activity save
 * the praise.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.PraiseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WojianPraiseCallback extends RequestCallBack<String> {
    final GbxxWojianDetailActivity activity;

    WojianPraiseCallback(GbxxWojianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            Gson gson = new Gson();
            PraiseJson json = gson.fromJson(responseInfo.result, PraiseJson.class);
            // Only ret 0–99 calls savePraise. Other codes and parse exceptions leave the praise
            // state untouched.
            switch (json.getRet() / 100) {
                case 0:
                    activity.savePraise();
                    break;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onFailure(HttpException e, String s) {

    }
}
