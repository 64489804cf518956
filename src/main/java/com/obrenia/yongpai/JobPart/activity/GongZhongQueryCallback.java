/*
 * Forwards the child job types fetched by GongZhongQueryTask to JobQueryListActivity's handler, or
 * sends the error message as code 100, which QueryListHandler shows as a toast.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;

import java.util.List;

class GongZhongQueryCallback implements ApiCallback<List<GongZhongBean>> {
    final GongZhongQueryTask task;

    GongZhongQueryCallback(GongZhongQueryTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int httpCode, String msg) {
        Message m = new Message();
        m.what = 100;
        m.obj = msg;
        // Unlike the post search callbacks, a failure here leaves loadFinished and page untouched.
        task.activity.handler.sendMessage(m);
    }

    @Override
    public void onSuccess(List<GongZhongBean> data) {
        Message m = new Message();
        // Code 101 goes to showChildren through QueryListHandler.
        m.what = 101;
        m.obj = data;
        task.activity.handler.sendMessage(m);
    }
}
