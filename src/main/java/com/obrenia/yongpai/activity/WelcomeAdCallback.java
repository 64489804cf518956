/*
 * Update listener for the Welcome screen: when notified, it sets pushReady and sends message 11,
 * which WelcomeHandler answers by calling enterApp.
 */
package com.obrenia.yongpai.activity;

import com.obrenia.yongpai.analytics.UpdateListener;

class WelcomeAdCallback implements UpdateListener {
    final Welcome activity;

    WelcomeAdCallback(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void onUpdated() {
        activity.pushReady = true;
        activity.sendMessage(11, null);
    }
}
