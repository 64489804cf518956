/*
 * Runnable that sends message 1, which WelcomeHandler answers by calling loadStartAds.
 */
package com.obrenia.yongpai.activity;

class WelcomeStartRunnable implements Runnable {
    final Welcome activity;

    WelcomeStartRunnable(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void run() {
        activity.sendMessage(1, null);
    }
}
