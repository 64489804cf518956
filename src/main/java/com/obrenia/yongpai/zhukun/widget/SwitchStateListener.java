/*
 * Callbacks for a switch turning on or off, each given the view.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.view.View;

public interface SwitchStateListener {
    void onSwitchOn(View view);

    void onSwitchOff(View view);

}
