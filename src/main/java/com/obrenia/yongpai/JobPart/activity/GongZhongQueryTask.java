/*
 * Requests the child job types under the given bean's code and routes the reply through a
 * GongZhongQueryCallback to JobQueryListActivity's handler.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.bean.GongZhongBean;

class GongZhongQueryTask implements Runnable {

    final JobQueryListActivity activity;
    final GongZhongBean bean;

    GongZhongQueryTask(JobQueryListActivity activity, GongZhongBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        activity.jobApis.getGongZhongs(bean.getCode(), new GongZhongQueryCallback(this));
    }
}
