/*
 * Handles the response for the JiFenGuiZhe rules list. Only a ret of 0 fills the list: each data
 * entry becomes a map with type, how and max, is added to scoreRules, and is shown through a
 * SimpleAdapter with three text views per row.
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.Json.JiFenGuiZheJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.dcloud.H55BDF6BE.R;

import java.util.HashMap;

class JiFenGuiZheCallback extends RequestCallBack<String> {
    final JiFenGuiZheActivity jiFenGuiZheActivity;

    JiFenGuiZheCallback(JiFenGuiZheActivity activity) {
        this.jiFenGuiZheActivity = activity;
    }

    /**
     * Network failures dismiss the loading dialog and show a network error; the list stays empty.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e("listener", "request failed: " + msg, error);
        this.jiFenGuiZheActivity.loadingDialog.dismiss();
        Toast.makeText(this.jiFenGuiZheActivity, "网络连接错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        JiFenGuiZheJson jiFenGuiZheJson = new Gson().fromJson(responseInfo.result, JiFenGuiZheJson.class);
        int code = jiFenGuiZheJson.getRet();
        Log.i("code", new StringBuilder(String.valueOf(code)).append("").toString());
        if (code == 0) {
            Log.i("listener", "code == 0");
            Log.i("listener", "list size:" + jiFenGuiZheJson.getData().size());
            for (int i = 0; i < jiFenGuiZheJson.getData().size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                // Each key is bound by position to the adapter's view ids below: type goes to
                // jfgz_1, how (the score) to jfgz_2, and max (the dayscore) to jfgz_3. Keys and
                // ids must stay in the same order.
                map.put("type", jiFenGuiZheJson.getData().get(i).getType());
                map.put("how", jiFenGuiZheJson.getData().get(i).getScore());
                map.put("max", jiFenGuiZheJson.getData().get(i).getDayscore());
                // scoreRules is added to without clearing, so a second successful response adds
                // its rows after the first set.
                this.jiFenGuiZheActivity.scoreRules.add(map);
            }
            // The loading text is cleared before the adapter is attached, so the placeholder does
            // not stay above the filled list.
            this.jiFenGuiZheActivity.loadingView.setText("");
            this.jiFenGuiZheActivity.listView.setAdapter(new SimpleAdapter(this.jiFenGuiZheActivity, this.jiFenGuiZheActivity.scoreRules, R.layout.listview_jifenguizhe_item, new String[]{"type", "how", "max"}, new int[]{R.id.jfgz_1, R.id.jfgz_2, R.id.jfgz_3}));
            this.jiFenGuiZheActivity.loadingDialog.dismiss();
        }
    }
}
