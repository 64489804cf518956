/*
 * Parses the personal detail response and hands its data to
 * GbxxPersonalWoxieActivity.applyDetails.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieDetailJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PersonalWoxieDetailCallback extends RequestCallBack<String> {
    final GbxxPersonalWoxieActivity activity;

    PersonalWoxieDetailCallback(GbxxPersonalWoxieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        try {
            GbWoxieDetailJson json = gson.fromJson(responseInfo.result, GbWoxieDetailJson.class);
            // The raw ret is compared, not ret / 100, so only exactly 0 applies the details. A ret
            // of 1, for example, is ignored. A malformed body, or one that Gson parses to null,
            // throws inside the try and is only logged.
            switch (json.getRet()) {
                case 0:
                    activity.applyDetails(json.getData());
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
