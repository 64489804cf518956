/*
 * Parses the woxie detail response. On success it refreshes praise and applies the detail when
 * present, then shows any comments. On network failure it calls loadDetail again, limited by the
 * activity's loadCount.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WoxieDetailCallback2 extends RequestCallBack<String> {
    final GbxxWoxieDetailActivity activity;

    WoxieDetailCallback2(GbxxWoxieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            Gson gson = new Gson();
            GbWoxieJson json = gson.fromJson(responseInfo.result,
                    GbWoxieJson.class);
            // 0–99 applies the data and 100–199 toasts msg. Other codes and parse exceptions
            // change nothing.
            switch (json.getRet() / 100) {
                case 0:
                    // The detail sits under the prais field. Praise state is refreshed before the
                    // detail is applied, and both are skipped when it is absent.
                    if (json.getPrais() != null) {
                        activity.refreshPraiseState();
                        activity.applyDetail(json.getPrais());
                    }

                    // Comments are applied on their own, so they can appear even when the detail
                    // is absent.
                    if (json.getData() != null) {
                        activity.showComments(json.getData());
                    }

                    break;
                case 1:
                    ToastUtils.showText(activity, json.getMsg());
                    break;
            }
        } catch (Exception E) {

        }
    }


    @Override
    public void onFailure(HttpException e, String s) {
        // retry the request up to three times
        if (activity.loadCount < 3) {
            activity.loadDetail();
            activity.loadCount++;
        }
    }
}
