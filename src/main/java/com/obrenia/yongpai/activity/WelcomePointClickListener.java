/*
 * Click listener for one ad dot on the Welcome screen: it posts message 2 with its stored position
 * as the string extra point, which WelcomeHandler passes to onAdClicked.
 */
package com.obrenia.yongpai.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class WelcomePointClickListener implements android.view.View.OnClickListener {
    final Welcome activity;

    private int point;

    public WelcomePointClickListener(Welcome welcome, int i) {
        activity = welcome;
        point = i;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("point", String.valueOf(point));
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
