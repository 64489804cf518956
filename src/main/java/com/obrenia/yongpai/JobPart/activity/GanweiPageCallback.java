/*
 * Reports one page of posts from a query started by JobGrQueryRunnable to the activity's handler,
 * using code 101 for the list and code 102 for an error message.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;

import java.util.List;

class GanweiPageCallback implements ApiCallback<List<GanweiDetailBean>> {
    final JobGrQueryRunnable task;

    GanweiPageCallback(JobGrQueryRunnable task) {
        this.task = task;
    }

    @Override
    public void onFailure(int httpCode, String msg) {
        Message m = new Message();
        m.what = 102;
        m.obj = msg;
        task.activity.handler.sendMessage(m);
        task.activity.loadFinished = true;
    }

    @Override
    public void onSuccess(List<GanweiDetailBean> data) {
        Message m = new Message();
        m.what = 101;
        m.obj = data;
        task.activity.handler.sendMessage(m);
        // The page counter moves on only after a successful reply, so a failure leaves page
        // unchanged and marks loading as finished instead.
        task.activity.page++;
    }
}
