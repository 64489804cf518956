/*
 * Closes JobGrQueryListActivity's loading dialog, then appends a page of results or toasts the
 * error text, on the handler's thread.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class JobGrQueryHandler extends Handler {
    /**
     * Private copies of the codes; whatever callback feeds this handler must use the values 101
     * and 102.
     */
    private static final int DATA_GET_FAILED = 102;
    private static final int DATA_GET_SUCCESS = 101;

    final JobGrQueryListActivity activity;

    JobGrQueryHandler(JobGrQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case DATA_GET_SUCCESS:
                // The cast assumes obj holds a GanweiDetailBean list for this code.
                JobGrQueryListActivity.appendResults(activity, (List<GanweiDetailBean>) msg.obj);
                break;
            case DATA_GET_FAILED:
                ToastUtils.showText(activity, msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
