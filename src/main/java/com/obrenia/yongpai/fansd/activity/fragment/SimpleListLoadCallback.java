/*
 * Handles the response that fills ShowSimpleXListActivity's XListView. On success it parses the
 * body with Gson. If ret is 0, it appends each entry to activity.items as a title/value/url map,
 * rebuilds the SimpleAdapter over all items and attaches a row-click listener. Any other ret shows
 * a re-login toast and opens MyUserLoginActivity. On failure it shows a timeout toast. Every path
 * tells the activity that loading finished and dismisses its loading dialog if it is showing.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;

/**
 * 消息提醒ListView加载监听
 */
class SimpleListLoadCallback extends RequestCallBack<String>
{
    final ShowSimpleXListActivity activity;

    SimpleListLoadCallback(ShowSimpleXListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
        Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
        // Loading is marked finished on failure as well, so the list leaves its loading state
        // either way.
        activity.onLoadFinished();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // This call comes before parsing, so the list leaves its loading state even if parsing
        // then throws.
        activity.onLoadFinished();
        Gson gson = new Gson();
        SimpleDataJson simpleDataJson = gson.fromJson(responseInfo.result, SimpleDataJson.class);

        if (simpleDataJson.getRet() == 0)
        {
            for (int i = 0; i < simpleDataJson.getData().size(); i++)
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("title", simpleDataJson.getData().get(i).getTitle());
                map.put("value", simpleDataJson.getData().get(i).getArticletime());
                map.put("url", simpleDataJson.getData().get(i).getUrl());
                // Items are appended, so successive loads accumulate: pages of 10, 10 and 5 leave
                // 25 maps.
                activity.items.add(map);
            }
            // Only an exact match with recTotal turns off pull-to-load: a recTotal of 25 with 25
            // items disables it, while 24 items leave it on.
            if (simpleDataJson.getRecTotal() == activity.items.size())
            {
                activity.xListView.setPullLoadEnable(false);
            }

            // Each load builds a new adapter over the whole items list, binding title to the left
            // text and the article time in value to the right.
            activity.adapter = new SimpleAdapter(activity,
                                                 activity.items,
                                                 R.layout.simple_datashow_twosidetextview,
                                                 new String[]{"title","value"},
                                                 new int[]{R.id.student_info_item_left,R.id.student_info_item_right});
            activity.xListView.setAdapter(activity.adapter);

            // The listener gets this callback and reaches the activity and its items through it.
            activity.xListView.setOnItemClickListener(new SimpleListItemClickListener(this));

            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }

        }
        else
        {
            Toast.makeText(activity, "请重新登录", Toast.LENGTH_SHORT).show();
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            Intent intent = new Intent(activity, MyUserLoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
