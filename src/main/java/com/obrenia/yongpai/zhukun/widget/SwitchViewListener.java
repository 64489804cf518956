/*
 * Reacts to switch changes by setting the switch's image state to 4 for on and 1 for off, the same
 * values SwitchRunnable uses.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.view.View;

class SwitchViewListener implements SwitchStateListener {
    final SwitchView switchView;

    SwitchViewListener(SwitchView view) {
        switchView = view;
    }

    @Override
    public void onSwitchOn(View view) {
        switchView.setImageState(4);
    }

    @Override
    public void onSwitchOff(View view) {
        switchView.setImageState(1);
    }
}
