/*
 * Receives the code of the group or child whose query label was tapped.
 */
package com.obrenia.yongpai.JobPart.adapter;

public interface OnCodeSelectedListener {
    void onCodeSelected(String code);
}
