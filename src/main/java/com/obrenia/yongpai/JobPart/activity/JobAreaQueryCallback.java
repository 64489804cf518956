/*
 * Passes a page of area job results from JobAreaQueryRunnable to the activity's handler and
 * updates the activity's paging state.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;

import java.util.List;

class JobAreaQueryCallback implements ApiCallback<List<GanweiDetailBean>> {
    final JobAreaQueryRunnable owner;

    JobAreaQueryCallback(JobAreaQueryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        Message msg = new Message();
        msg.what = JobAreaQueryHandler.DATA_GET_FAILED;
        msg.obj = message;
        owner.activity.handler.sendMessage(msg);
        // loadFinished is set only here, on failure; the success path leaves it unchanged.
        owner.activity.loadFinished = true;
    }

    @Override
    public void onSuccess(List<GanweiDetailBean> message) {
        Message msg = new Message();
        msg.what = JobAreaQueryHandler.DATA_GET_SUCCESS;
        msg.obj = message;
        owner.activity.handler.sendMessage(msg);
        // page advances only on success, so a later run asks for the next page, while a retry
        // after a failure repeats the same one.
        owner.activity.page++;
    }
}
