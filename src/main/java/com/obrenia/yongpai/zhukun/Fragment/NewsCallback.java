/*
 * Parses the news response into the article list and passes it to setWoxieList, which draws the
 * rows and starts the follow-up count request. Only ret 0 is acted on. Other codes are ignored,
 * and any exception from parsing or from the update is printed and dropped.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbWoxieList;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 新闻列表 Http回调
 */
class NewsCallback extends RequestCallBack<String> {

    final CadreEachBlockFragment fragment;

    NewsCallback(CadreEachBlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        try {
            NewBaseJson<List<GbWoxieList>> result = gson.fromJson(
                    responseInfo.result, new WoxieListTypeToken(this).getType());
            switch (result.getRet()) {
                case 0: // 成功
                    fragment.setWoxieList(result.getData());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A failed request is resent at most three times in total, counted on the fragment's
        // retryCount.
        if (fragment.retryCount < 3) {
            fragment.loadNews();
            fragment.retryCount++;
        }
    }
}
