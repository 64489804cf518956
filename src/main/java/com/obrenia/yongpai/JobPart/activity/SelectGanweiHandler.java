/*
 * Reacts to code 102, sent once every group's children have arrived, by having
 * JobSelectGanweiActivity render its list; all messages then also go to the base Handler.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

class SelectGanweiHandler extends Handler {
    final JobSelectGanweiActivity activity;

    SelectGanweiHandler(JobSelectGanweiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                activity.renderList();
                break;
        }
        super.handleMessage(msg);
    }
}
