/*
 * Closes JobAreaQueryListActivity's loading dialog, then appends a page of results or toasts the
 * error text, on the handler's thread.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class JobAreaQueryHandler extends Handler {
    static final int DATA_GET_FAILED = 102;
    static final int DATA_GET_SUCCESS = 101;

    final JobAreaQueryListActivity activity;
    JobAreaQueryHandler(JobAreaQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed for every code, even unknown ones; a null dialog is skipped.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case DATA_GET_SUCCESS:
                // The cast relies on JobAreaQueryCallback putting a GanweiDetailBean list in obj
                // for this code.
                JobAreaQueryListActivity.appendResults(activity, (List<GanweiDetailBean>) msg.obj);
                break;
            case DATA_GET_FAILED:
                ToastUtils.showText(activity, msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
