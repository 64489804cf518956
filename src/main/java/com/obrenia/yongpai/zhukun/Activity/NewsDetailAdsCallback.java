/*
 * Handles the ad request for the news detail screen. It logs the body, parses it through
 * AdsTypeToken, and acts on ret: 100 reloads ads from the activity's database, and 101 saves the
 * new list and stores its lastModify in prefs. Other codes, parse errors and network failures do
 * nothing.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.StartADSJson;
import com.obrenia.yongpai.zhukun.Model.DetailADS;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

class NewsDetailAdsCallback extends RequestCallBack<String> {
    final NewsDetailActivity activity;

    NewsDetailAdsCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.e(responseInfo.result);
        Gson gson = new Gson();
        try {
            // A plain class literal would lose the List<DetailADS> type argument, so the token
            // supplies the full generic type.
            StartADSJson<List<DetailADS>> ads = gson.fromJson(responseInfo.result, new AdsTypeToken(this).getType());
            int ret = ads.getRet();
            ads.getMsg();
            switch (ret) {
                case 100:
                    this.activity.loadAdsFromDb();
                    return;
                case 101:
                    this.activity.saveAds(ads.getData());
                    // Written only after saveAds returns, so an exception from the save leaves the
                    // stored timestamp unchanged.
                    this.activity.prefs.put("get_news_detail_ads", Long.valueOf(ads.getLastModify()));
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
