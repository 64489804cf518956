/*
 * Requests one page of QUERY_TYPE.ZZ job listings, with a null second argument and the fragment's
 * current page, on the thread started by loadPage.
 */
package com.obrenia.yongpai.JobPart.fragment;

import com.obrenia.yongpai.JobPart.Apis.JobApis;

class ListLoadRunnable implements Runnable {
    final NoLimitQueryFragment  fragment;

    ListLoadRunnable(NoLimitQueryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.jobApis.queryGanwei(JobApis.QUERY_TYPE.ZZ, null, fragment.page, new ListLoadCallback(this));
    }
}
