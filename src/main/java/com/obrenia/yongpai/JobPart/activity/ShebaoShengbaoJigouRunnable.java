/*
 * Starts ShebaoShengbaoActivity's top-level jigou load by calling getJigous with a null parent,
 * reporting through ShebaoShengbaoJigouCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.JigouBean;

import java.util.List;

class ShebaoShengbaoJigouRunnable implements Runnable {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoJigouRunnable(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ApiCallback<List<JigouBean>> callback = new ShebaoShengbaoJigouCallback(this);
        // Unlike ShebaoShengbaoJigouItemRunnable, no agency is given as parent.
        activity.jobApis.getJigous(null, callback);
    }
}
