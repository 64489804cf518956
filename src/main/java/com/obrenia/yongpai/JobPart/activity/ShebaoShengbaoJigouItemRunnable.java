/*
 * Loads the jigou list under the agencyList entry at index, answering through
 * ShebaoShengbaoJigouItemCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.List;

class ShebaoShengbaoJigouItemRunnable implements Runnable {
    final ShebaoShengbaoActivity activity;
    /**
     * Must be a valid agencyList index; the callback reuses it as the slot in agencySubLists.
     */
    int index;

    public ShebaoShengbaoJigouItemRunnable(ShebaoShengbaoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        final ApiCallback<List<JigouBean>> callback = new ShebaoShengbaoJigouItemCallback(this);
        // The agency at index is the parent passed to getJigous.
        activity.jobApis.getJigous(activity.agencyList.get(index), callback);
    }
}
