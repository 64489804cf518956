/*
 * Parses the total-score response for HomeActivity and, when ret is 0, writes the score into the
 * static HomeActivity.totalScoreView, shortening large values. Other ret codes and failed requests
 * leave the view unchanged.
 */
package com.obrenia.yongpai.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.readnewspaper.TatolScoreJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TotalScoreCallBack extends RequestCallBack<String> {
    final HomeActivity activity;

    TotalScoreCallBack(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        TatolScoreJson json = new Gson().fromJson(responseinfo.result, TatolScoreJson.class);
        int ret = json.getRet();
        Log.i("listener", "tatol:" + ret);
        if(ret == 0) {
            int i = json.getTatolScore();
            // Scores of 10000 and above are shown in whole units of ten thousand with a "w+"
            // suffix, so 123456 gives 12 and displays "12w+". A score of 9999 displays as is.
            if(i > 9999) {
                int j = i / 10000;
                HomeActivity.totalScoreView.setText((new StringBuilder()).append("").append(j).append("w+").toString());
            } else {
                HomeActivity.totalScoreView.setText((new StringBuilder()).append("").append(i).toString());
            }
        }
    }


}
