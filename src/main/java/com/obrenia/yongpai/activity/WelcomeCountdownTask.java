/*
 * Timer task counting down the Welcome screen: each run sends the ticks left as message 14, and
 * the last run sets adsReady, cancels countdownTimer and sends message 12.
 */
package com.obrenia.yongpai.activity;

import java.util.TimerTask;

class WelcomeCountdownTask extends TimerTask {
    final Welcome activity;

    private int count;

    WelcomeCountdownTask(Welcome welcome) {
        count = 0;
        activity = welcome;
    }

    @Override
    public void run() {
        // With countdown 3, the runs send "2", "1" and "0", and the third run also sends 12.
        count = 1 + count;
        activity.sendMessage(14, String.valueOf(activity.countdown - count));
        if (count >= activity.countdown) {
            activity.adsReady = true;
            activity.countdownTimer.cancel();
            activity.sendMessage(12, null);
        }
    }
}
