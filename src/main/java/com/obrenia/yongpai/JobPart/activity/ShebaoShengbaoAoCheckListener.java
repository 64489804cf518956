/*
 * Mirrors a CompoundButton's checked state into ShebaoShengbaoActivity.paymentFlag as the String
 * "1" when checked or "0" when unchecked.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.widget.CompoundButton;

class ShebaoShengbaoAoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoAoCheckListener(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Programmatic setChecked calls also reach this listener and overwrite the flag.
        if (isChecked) {
            activity.paymentFlag = "1";
        } else {
            activity.paymentFlag = "0";
        }
    }
}
