/*
 * Dispatches results for JobQueryListActivity on the handler's thread: it first dismisses any
 * loading dialog, then shows code 100 as a toast, passes code 101 lists to showChildren and passes
 * code 102 lists to appendResults.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class QueryListHandler extends Handler {

    final JobQueryListActivity activity;

    QueryListHandler(JobQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // Any other code is ignored, but the loading dialog has already been dismissed by then.
        switch (msg.what) {
            case 100:
                ToastUtils.showText(activity, msg.obj.toString());
                break;
            case 101:
                JobQueryListActivity.showChildren(activity, (List) msg.obj);
                break;
            case 102:
                JobQueryListActivity.appendResults(activity, (List) msg.obj);
                break;
        }
    }
}
