/*
 * Mirrors a CompoundButton's checked state into ShebaoShengbaoActivity.declarationFlag as the
 * String "1" when checked or "0" when unchecked.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.widget.CompoundButton;

class ShebaoShengbaoApCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoApCheckListener(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag holds text, so readers must compare strings, not booleans.
        if (isChecked) {
            activity.declarationFlag = "1";
        } else {
            activity.declarationFlag = "0";
        }
    }
}
