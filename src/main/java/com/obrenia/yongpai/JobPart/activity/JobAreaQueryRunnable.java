/*
 * Requests one page of jobs of the DQ query type for the activity's areaCode and current page,
 * answering through JobAreaQueryCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.JobApis;

class JobAreaQueryRunnable implements Runnable {
    final JobAreaQueryListActivity activity;

    JobAreaQueryRunnable(JobAreaQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jobApis.queryGanwei(JobApis.QUERY_TYPE.DQ, activity.areaCode, activity.page,
                new JobAreaQueryCallback(this));
    }
}
