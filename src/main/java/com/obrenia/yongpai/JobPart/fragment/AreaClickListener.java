/*
 * Forwards a click on an area button to DiquQueryFragment.selectButton, which highlights that
 * button and records its position as the chosen area.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.view.View;

class AreaClickListener implements View.OnClickListener {
    final DiquQueryFragment fragment;

    AreaClickListener(DiquQueryFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.selectButton(v);
    }
}
