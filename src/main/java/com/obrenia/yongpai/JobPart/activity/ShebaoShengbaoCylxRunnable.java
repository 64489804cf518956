/*
 * Starts the getCylxs load for ShebaoShengbaoActivity; JobAreaCylxCallback posts the resulting
 * CylxBean list back under CYLX_LOADED and drops failures.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.CylxBean;

import java.util.List;

class ShebaoShengbaoCylxRunnable implements Runnable {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoCylxRunnable(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ApiCallback<List<CylxBean>> callback = new JobAreaCylxCallback(this);
        activity.jobApis.getCylxs(callback);
    }
}
