/*
 * Receives the comment and praise counts that GbxxWoxieListActivity requests for its loaded ids.
 * Only ret 0 passes the detail list to mergeDetails. Other codes, parse errors and request
 * failures change nothing, so the items keep the counts they already had.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieDetailJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WoxieDetailCallback extends RequestCallBack<String> {
    final GbxxWoxieListActivity activity;

    WoxieDetailCallback(GbxxWoxieListActivity gbxxWoxieListActivity) {
        activity = gbxxWoxieListActivity;
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        Gson gson = new Gson();
        GbWoxieDetailJson personalWoxieJson;
        try {
            personalWoxieJson = gson.fromJson(stringResponseInfo.result, GbWoxieDetailJson.class);
            switch (personalWoxieJson.getRet()){
                case 0:
                    activity.mergeDetails(personalWoxieJson.getData());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
