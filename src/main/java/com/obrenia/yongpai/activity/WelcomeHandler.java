/*
 * Central message switch for the Welcome screen: the screen's listeners, timer task and runnables
 * post numbered messages here, so the matching action runs on the handler's thread.
 */
package com.obrenia.yongpai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final Welcome activity;

    WelcomeHandler(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            // Message 13 comes from the skip button. The countdown timer is cancelled, with any
            // error only printed, and the app is entered with ads marked ready.
            case 13:
                try {
                    activity.countdownTimer.cancel();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                activity.adsReady = true;
                activity.enterApp();
                break;

            // Message 11 follows the ad update callback and message 12 the end of the countdown,
            // and both enter the app.
            case 11:
                activity.enterApp();
                break;

            case 12:
                activity.enterApp();
                break;

            case 1:
                activity.loadStartAds();
                break;

            case 14:
                activity.setCountdownText(message.getData().getString("second"));
                break;

            case 2:
                Bundle bundle = message.getData();
                activity.onAdClicked(bundle.getString("point"));
                break;
        }
    }
}
