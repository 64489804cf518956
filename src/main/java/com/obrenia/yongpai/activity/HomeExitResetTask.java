/*
 * Timer task that clears HomeActivity's exitPending flag when it fires, so that pending state
 * lasts only until the task runs.
 */
package com.obrenia.yongpai.activity;

import java.util.TimerTask;

class HomeExitResetTask extends TimerTask {
    final HomeActivity activity;

    HomeExitResetTask(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
