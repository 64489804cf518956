/*
 * Refreshes the category list on its looper thread. Code 101 follows the group load and code 102
 * follows each group's child load; both only notify the adapter.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Handler;
import android.os.Message;

class GangweiQueryFragmentHandler extends Handler {
    final GangweiQueryFragment   fragment;

    GangweiQueryFragmentHandler(GangweiQueryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 101:
            case 102:
                fragment.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
