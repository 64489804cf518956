/*
 * Runs on the worker thread started by DiquQueryFragment.fetchAreas and requests the area list,
 * answering through AreaLoadCallback.
 */
package com.obrenia.yongpai.JobPart.fragment;

class AreaLoadRunnable implements Runnable {
    final DiquQueryFragment  fragment;

    AreaLoadRunnable(DiquQueryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.jobApis.getAreas(new AreaLoadCallback(this));
    }
}
