/*
 * Runnable wrapper whose only work is to call HomeActivity.loadStartAds when it is run.
 */
package com.obrenia.yongpai.activity;

class HomeUpdateRunnable implements Runnable {
    final HomeActivity activity;

    HomeUpdateRunnable(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void run() {
        activity.loadStartAds();
    }
}
