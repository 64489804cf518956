/*
 * Check-change listener for ShebaoShengbaoActivity whose only effect is to write contributionFlag;
 * the flag is a String, not a boolean.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.widget.CompoundButton;

/**
 * Keeps contributionFlag as the string "1" when checked and "0" when unchecked.
 */
class ShebaoShengbaoAnCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoAnCheckListener(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any change of checked state, including one set from code, rewrites the flag.
        if (isChecked) {
            activity.contributionFlag = "1";
        } else {
            activity.contributionFlag = "0";
        }
    }
}
