/*
 * Applies the points response to ScoreFragment. It parses the JSON into TatolScoreJson and,
 * depending on ret, fills the score texts, forces a new login, or reports an error. Every path,
 * including a network failure, closes the fragment's progress dialog. A ret of 0 also updates the
 * static total view on HomeActivity.
 */
package com.obrenia.yongpai.fragment;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.beanJson.readnewspaper.TatolScoreJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ScoreRequestCallback extends RequestCallBack<String> {
    final ScoreFragment fragment;

    ScoreRequestCallback(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Toast.makeText(this.fragment.getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
        if (this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson;
        TatolScoreJson scoreJson;
        int status;
        gson = new Gson();
        try {
            scoreJson = gson.fromJson(responseInfo.result, TatolScoreJson.class);
        } catch (JsonParseException e) {
            scoreJson = null;
        }
        if (scoreJson == null) {
            if (this.fragment.progressDialog.isShowing()) {
                this.fragment.progressDialog.dismiss();
            }
            return;
        }
        status = scoreJson.getRet();
        Log.i("listener", "tatol:" + status);
        if (status == 0) {
            this.fragment.totalScoreText.setTextSize(36);
            int total = scoreJson.getTatolScore();
            // The home view shortens large totals to whole ten-thousands. For example, 23456 /
            // 10000 = 2 is shown as "2w+", while 9999 is shown as it is. The fragment's own total
            // always shows the full number.
            if (total > 9999)
                HomeActivity.totalScoreView.setText((total / 10000) + "w+");
            else
                HomeActivity.totalScoreView.setText("" + total);
            this.fragment.totalScoreText.setText(scoreJson.getTatolScore() + "");
            this.fragment.todayScoreText.setText(scoreJson.getCurScore() + "");        //当天积分
            this.fragment.yesterdayScoreText.setText(scoreJson.getYesScore() + "");  //昨天积分
            this.fragment.progressDialog.dismiss();
        } else if (status == 300) {
            this.fragment.progressDialog.dismiss();
            Log.i("java", "2");
            this.fragment.preferences.put("isLogined", Boolean.valueOf(false));
            this.fragment.goToLogin();
            Toast.makeText(this.fragment.getActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.fragment.getActivity(), "其他错误", Toast.LENGTH_LONG).show();
            this.fragment.progressDialog.dismiss();
        }
    }
}
