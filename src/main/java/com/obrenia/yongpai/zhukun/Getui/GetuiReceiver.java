/*
 * Handles push broadcasts that carry a pass-through payload and opens a screen from it. Only
 * action 10001 is acted on. Its bytes are read as JSON text: if the text mentions versionCode, it
 * is mapped through GetuiVersionJson into a MyVersion and passed to MySettingActivity.launch;
 * otherwise it is mapped through GetuiNewsJson into a News and passed to
 * NewsDetailActivity.startNewsDetail. Any parse or launch exception is only printed, so a bad
 * payload opens nothing.
 */
package com.obrenia.yongpai.zhukun.Getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;
import com.obrenia.yongpai.zhukun.BeanJson.GetuiNewsJson;
import com.obrenia.yongpai.zhukun.BeanJson.GetuiVersionJson;
import com.obrenia.yongpai.zhukun.Model.MyVersion;

public class GetuiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        // getInt returns 0 when "action" is absent, which lands in default and does nothing.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    Log.d("GetuiSdkDemo", "Got Payload:" + data);

                    Gson gson = new Gson();
                    // This is a plain substring test, not a field check, so a news payload that
                    // contains the text versionCode anywhere is also taken as a version update.
                    if (data.contains("versionCode")) {
                        try {
                            GetuiVersionJson version = gson.fromJson(data,GetuiVersionJson.class);
                            MyVersion version1 = new MyVersion();
                            version1.setVersionName(version.getVersionName());
                            version1.setVersionCode(version.getVersionCode());
                            version1.setDetail(version.getDetail());
                            // A non-numeric updateType throws NumberFormatException here; the
                            // catch below prints it and no settings screen opens.
                            version1.setType(Integer.parseInt(version.getUpdateType()));
                            version1.setUrl(version.getUrl());

                            MySettingActivity.launch(context, version1, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            GetuiNewsJson json = gson.fromJson(data,GetuiNewsJson.class);
                            News news = new News();
                            // Only image, title and id are copied; every other News field keeps
                            // its default.
                            news.setTb1(json.getImg());
                            news.setTitle(json.getTitle());
                            news.setNewsid(json.getNewsid());

                            NewsDetailActivity.startNewsDetail(context, news);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
