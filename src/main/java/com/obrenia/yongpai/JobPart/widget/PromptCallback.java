/*
 * Receives the dialog and an int code when a prompt button is clicked.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.app.Dialog;

public interface PromptCallback {
    void onButtonClick(Dialog dialog, int i);
}
