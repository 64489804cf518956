/*
 * Parses the wojian detail response. On success it loads the praise state, shows the detail and
 * any comments. On network failure it calls loadDetail again, limited by the activity's
 * pendingCount.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.RecommendJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WojianRecommendCallback extends RequestCallBack<String> {
    final GbxxWojianDetailActivity activity;

    WojianRecommendCallback(GbxxWojianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            Gson gson = new Gson();
            RecommendJson json = gson.fromJson(responseInfo.result, RecommendJson.class);
            switch (json.getRet() / 100) {
                case 0:
                    // Praise state is loaded before the detail is shown.
                    activity.loadPraiseState();
                    activity.showDetail(json.getDetail());

                    // Comments are optional in the response, so they are shown only when present.
                    if (json.getData() != null) {
                        activity.showComments(json.getData());
                    }
                    break;
                case 1:
                    ToastUtils.showText(activity, json.getMsg());
                    break;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onFailure(HttpException e, String s) {
        // retry the request up to three times
        if (activity.pendingCount < 3) {
            activity.loadDetail();
            activity.pendingCount++;
        }
    }
}
