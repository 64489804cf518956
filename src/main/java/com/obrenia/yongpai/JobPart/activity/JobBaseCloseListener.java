/*
 * Click listener that finishes JobBaseActivity, closing the screen from whatever view it is
 * attached to.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.view.View;

class JobBaseCloseListener implements View.OnClickListener {
    final JobBaseActivity activity;

    JobBaseCloseListener(JobBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
