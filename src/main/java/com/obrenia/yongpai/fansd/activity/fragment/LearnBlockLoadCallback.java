/*
 * Handles the response to the fragment's read-list request. On success it parses the body with
 * Gson and, when ret falls in the accepted range, replaces the fragment's readItems, refreshes its
 * adapter and resizes its list view. On failure it may ask the fragment to request again.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.GbReadListJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 学习圈模块获取文章标题
 */
class LearnBlockLoadCallback extends RequestCallBack<String>
{
    final CadreLearnBlockFragment fragment;

    LearnBlockLoadCallback(CadreLearnBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
        // Each failure while pageNo is below 3 sends another request and then raises pageNo, so
        // starting from 0 with nothing else changing it gives at most three retries.
        if (fragment.pageNo < 3) {
            fragment.requestReadNews();
            fragment.pageNo++;
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        Gson gson = new Gson();
        try{
            GbReadListJson gbReadListJson = gson.fromJson(responseInfo.result, GbReadListJson.class);
            int ret = gbReadListJson.getRet();
            gbReadListJson.getMsg();

            // Integer division keeps only ret values from -99 to 99: 0 or 42 give 0 and are
            // applied, while 200 gives 2 and is ignored.
            switch (ret / 100) {
                case 0:
                    // The list is cleared and then refilled, so a response replaces the items
                    // rather than appending to them.
                    fragment.readItems.clear();
                    fragment.readItems.addAll(gbReadListJson.getData());
                    fragment.adapter.notifyDataSetChanged();
                    fragment.setListViewHeight(fragment.listView, fragment.adapter);
                    break;

                default:
                    break;
            }
        }catch (Exception e){
            // Any exception from parsing or applying the response, such as a malformed body, is
            // only logged.
            Log.e("LearnBlockLoadCallback", "Failed to parse read list response", e);
        }

    }
}
