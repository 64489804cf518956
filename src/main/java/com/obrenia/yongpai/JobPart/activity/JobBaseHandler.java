/*
 * Dispatches messages to JobBaseActivity: 101 calls onDataLoaded and 102 calls onDataFailed, each
 * with msg.obj as is; other codes are ignored.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

class JobBaseHandler extends Handler {
    /**
     * Private, so senders must use the bare values 101 and 102.
     */
    private static final int DATA_GET_SUCCESS = 101;
    private static final int DATA_GET_FAILED = 102;
    final JobBaseActivity activity;

    JobBaseHandler(JobBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DATA_GET_SUCCESS:
                activity.onDataLoaded(msg.obj);
                break;
            case DATA_GET_FAILED:
                activity.onDataFailed(msg.obj);
                break;
            default:
                break;
        }
    }
}
