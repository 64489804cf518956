/*
 * Starts the top-level jigou load by calling getJigous with a null parent, reporting through
 * ShebaoAddressLoadCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.List;

class ShebaoAddressLoadRunnable implements Runnable {
    final ShebaoAddressActivity activity;

    ShebaoAddressLoadRunnable(ShebaoAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ApiCallback<List<JigouBean>> callback = new ShebaoAddressLoadCallback(this);
        // Unlike ShebaoAddressItemRunnable, no parent entry is given.
        activity.jobApis.getJigous(null, callback);
    }
}
