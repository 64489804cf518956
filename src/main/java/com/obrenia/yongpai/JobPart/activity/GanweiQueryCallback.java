/*
 * Delivers the result of a keyword post search from GanweiQueryTask to JobQueryListActivity's
 * handler: an error message goes out as code 100, which QueryListHandler shows as a toast, and a
 * list of posts as code 102.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;

import java.util.List;

class GanweiQueryCallback implements ApiCallback<List<GanweiDetailBean>> {

    final GanweiQueryTask task;

    GanweiQueryCallback(GanweiQueryTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int httpCode, String msg) {
        Message m = new Message();
        m.what = 100;
        m.obj = msg;
        task.activity.handler.sendMessage(m);
        task.activity.loadFinished = true;
    }

    @Override
    public void onSuccess(List<GanweiDetailBean> data) {
        Message m = new Message();
        // Code 102 goes to appendResults through QueryListHandler.
        m.what = 102;
        m.obj = data;
        task.activity.handler.sendMessage(m);
        // page advances only on success, so the next request asks for the following page; on
        // failure loadFinished is set and page stays where it was.
        task.activity.page++;
    }
}
