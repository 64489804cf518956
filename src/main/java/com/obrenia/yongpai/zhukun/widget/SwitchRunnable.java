/*
 * When run, sets the switch's image state to 4 if on and 1 if off.
 */
package com.obrenia.yongpai.zhukun.widget;

class SwitchRunnable implements Runnable {
    final SwitchView switchView;
    final boolean on;

    SwitchRunnable(SwitchView view, boolean on) {
        switchView = view;
        this.on = on;
    }

    @Override
    public void run() {
        switchView.setImageState(on ? 4 : 1);
    }
}
