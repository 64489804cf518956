/*
 * Handles the response for the winnings list of JiangPingInfoActivity. On ret 0 it stores
 * moreWinLastModify in prefs, adds each entry's title and id as strings to winnings, keeps a new
 * SimpleAdapter in the activity's adapter field, and attaches an item click listener. Every path
 * calls hideLoading; a failure or a non-zero ret also shows a toast.
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.Json.JPMoreJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;

class JiangPingMoreCallback extends RequestCallBack<String> {
    final JiangPingInfoActivity jiangPingInfoActivity;

    JiangPingMoreCallback(JiangPingInfoActivity activity) {
        this.jiangPingInfoActivity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.jiangPingInfoActivity.hideLoading();
        ToastUtils.showText(this.jiangPingInfoActivity, "网络连接超时");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        JPMoreJson jpmorejson = new Gson().fromJson(responseInfo.result, JPMoreJson.class);
        int jpm0int = jpmorejson.getRet();
        Log.i("fansd", "jpm ret = " + jpm0int);
        if (jpm0int == 0) {
            // The timestamp is saved as a string, by concatenation with an empty string, before
            // any entry is added.
            this.jiangPingInfoActivity.prefs.put("moreWinLastModify", "" + jpmorejson.getLastModify());
            for (int i = 0; i < jpmorejson.getData().size(); i++) {
                HashMap<String, Object> temp = new HashMap<>();
                temp.put("title", "" + jpmorejson.getData().get(i).getTitle());
                // id is stored as a String here, so code that reads it from winnings has to treat
                // it as text, not cast it to Integer.
                temp.put("id", "" + jpmorejson.getData().get(i).getId());
                this.jiangPingInfoActivity.winnings.add(temp);
            }
            JiangPingInfoActivity jiangPingInfoActivity = this.jiangPingInfoActivity;
            jiangPingInfoActivity.adapter = new SimpleAdapter(this.jiangPingInfoActivity, this.jiangPingInfoActivity.winnings, R.layout.listview_jpmore_item, new String[]{"title"}, new int[]{R.id.jpm_title});
            this.jiangPingInfoActivity.listView.setAdapter(this.jiangPingInfoActivity.adapter);
            // setOnItemClickListener replaces any earlier listener, so each successful response
            // attaches a fresh listener built from this callback.
            this.jiangPingInfoActivity.listView.setOnItemClickListener(new JiangPingItemClickListener(this));
            this.jiangPingInfoActivity.hideLoading();
            return;
        }
        this.jiangPingInfoActivity.hideLoading();
        // The numeric ret is appended to the toast text; for example, ret 5 ends the message with
        // 5.
        ToastUtils.showText(this.jiangPingInfoActivity, "错误码:" + jpm0int);
    }
}
