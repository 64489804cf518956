/*
 * Runs a post search of query type GR for the activity's current page, wrapping the keyword in a ※
 * mark on each side before sending it, with the reply going to a GanweiQueryCallback.
 */
package com.obrenia.yongpai.JobPart.activity;

import com.obrenia.yongpai.JobPart.Apis.JobApis.QUERY_TYPE;

class GanweiQueryTask implements Runnable {
    final JobQueryListActivity activity;
    final String keyword;

    GanweiQueryTask(JobQueryListActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        activity.jobApis.queryGanwei(QUERY_TYPE.GR, "※" + keyword + "※", activity.page, new GanweiQueryCallback(this));
    }
}
