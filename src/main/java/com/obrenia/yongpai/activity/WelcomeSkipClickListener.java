/*
 * Skip-button handler that sends message 13, making WelcomeHandler cancel the countdown and enter
 * the app.
 */
package com.obrenia.yongpai.activity;

import android.view.View;

class WelcomeSkipClickListener implements android.view.View.OnClickListener {
    final Welcome activity;

    WelcomeSkipClickListener(Welcome welcome) {
        activity = welcome;
    }

    @Override
    public void onClick(View view) {
        activity.sendMessage(13, null);
    }
}
