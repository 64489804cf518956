/*
 * Receives the start-ads response for HomeActivity, logs the raw body, parses it through
 * StartAdsTypeToken and updates the activity's preferences by ret code. Code 101 stores the new ad
 * list and its last-modified stamp. Code 102 empties the stored ad info but still records the
 * stamp. Any other code, or any exception during parsing or saving, changes nothing beyond a
 * printed trace.
 */
package com.obrenia.yongpai.activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.StartADSJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

class StartAdsCallBack extends RequestCallBack<String> {
    final HomeActivity activity;

    StartAdsCallBack(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    /**
     * A failed request only prints the stack trace, so the stored ads and stamp stay as they were.
     */
    @Override
    public void onFailure(HttpException httpexception, String s) {
        httpexception.printStackTrace();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        LogUtils.e(responseinfo.result);
        Gson gson = new Gson();
        try {
            // The type token keeps the generic type, so data comes back as a List of StartADS
            // rather than raw maps.
            StartADSJson startadsjson = (StartADSJson) gson.fromJson(responseinfo.result, new StartAdsTypeToken(this).getType());
            int ret = startadsjson.getRet();
            startadsjson.getMsg();
            switch (ret) {
                default:
                    break;

                case 101:
                    activity.saveStartAds((List) startadsjson.getData());
                    activity.prefs.put("get_start_ads", Long.valueOf(startadsjson.getLastModify()));
                    break;

                case 102:
                    activity.prefs.put("get_start_ads_info", "");
                    activity.prefs.put("get_start_ads", Long.valueOf(startadsjson.getLastModify()));
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
