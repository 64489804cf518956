/*
 * Loads the jigou list under the jigouList entry at index, answering through
 * ShebaoAddressItemCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.List;

class ShebaoAddressItemRunnable implements Runnable {
    final ShebaoAddressActivity activity;
    /**
     * Must be a valid jigouList index when run; the callback reuses it as the slot in
     * jigouListsByArea.
     */
    int index;

    public ShebaoAddressItemRunnable(ShebaoAddressActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        final ApiCallback<List<JigouBean>> callback = new ShebaoAddressItemCallback(this);
        // The entry at index becomes the parent passed to getJigous.
        activity.jobApis.getJigous(activity.jigouList.get(index), callback);
    }
}
