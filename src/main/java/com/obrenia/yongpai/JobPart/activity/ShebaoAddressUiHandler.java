/*
 * Drives ShebaoAddressActivity's two-stage load: the top-level list is stored in jigouList and
 * loadSubAreas is started, and once every sub-list is in, onLoadMore runs.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.lang.ref.WeakReference;
import java.util.List;

class ShebaoAddressUiHandler extends Handler {
    /**
     * ShebaoAddressLoadCallback and ShebaoAddressItemCallback send these codes.
     */
    static final int GET_INFO_SUCCESS = 5;
    static final int LOAD_ALL_FINISHED = 6;

    private final WeakReference<ShebaoAddressActivity> activityRef;

    public ShebaoAddressUiHandler(ShebaoAddressActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ShebaoAddressActivity activity = activityRef.get();
        if (null == activity) {
            return;
        }
        switch (msg.what) {
            case GET_INFO_SUCCESS:
                // jigouList must be set before loadSubAreas, since ShebaoAddressItemRunnable and
                // its callback read this list.
                activity.jigouList = (List<JigouBean>) msg.obj;
                activity.loadSubAreas();
                break;
            case LOAD_ALL_FINISHED:
                activity.onLoadMore();
                break;
            default:
                break;
        }
    }
}
