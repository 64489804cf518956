/*
 * Handles one page of the woxie list for GbxxWoxieListActivity. Both outcomes dismiss the loading
 * dialog when present and end the pull indicators through stopLoading. On success the body is
 * parsed into GbWoxieListJson, and ret 0 hands the items to appendItems, which also advances
 * pageNo.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieListJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WoxieListCallback extends RequestCallBack<String> {
    final GbxxWoxieListActivity activity;

    WoxieListCallback(GbxxWoxieListActivity gbxxWoxieListActivity) {
        activity = gbxxWoxieListActivity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        activity.stopLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        if (activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        activity.stopLoading();
        Gson gson = new Gson();
        GbWoxieListJson listJson;
        try {
            listJson = gson.fromJson(stringResponseInfo.result, GbWoxieListJson.class);
            // Compared before appendItems increments pageNo, so it tests the page just received:
            // pageNo 2 with pageTotal 2 disables load-more.
            if (activity.pageNo == listJson.getPageTotal()){
                activity.listView.setPullLoadEnable(false);
            }
            switch (listJson.getRet()){
                case 0:

                    activity.appendItems(listJson.getData());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
