/*
 * Parses the recommendation response with Gson and, when ret is 0, passes the list to
 * setRecommendList to rebuild the recommendation rows. Other codes are ignored, parse or update
 * errors are printed and dropped, and a failed request is not retried.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 推荐列表Http回调
 */
class RecommendCallback extends RequestCallBack<String> {

    final CadreEachBlockFragment fragment;

    RecommendCallback(CadreEachBlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        try {
            NewBaseJson<List<GbRecommentList>> result = gson.fromJson(
                    responseInfo.result,
                    new RecommendListTypeToken(this).getType());
            switch (result.getRet()) {
                case 0: // 成功
                    fragment.setRecommendList(result.getData());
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
    }
}
