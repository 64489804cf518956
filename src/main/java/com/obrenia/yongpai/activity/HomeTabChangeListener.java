/*
 * Keeps HomeActivity's title bar in step with the tab host: each tab switch writes the new tab's
 * id string into the title bar's centre text view.
 */
package com.obrenia.yongpai.activity;

import android.widget.TabHost;

class HomeTabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    final HomeActivity activity;

    HomeTabChangeListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void onTabChanged(String s) {
        activity.titleBar.getTv_center().setText(s);
    }
}
