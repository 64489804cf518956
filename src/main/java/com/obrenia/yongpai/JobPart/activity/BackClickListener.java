/*
 * Handles the back button of the job query list: in view mode 1 with sub-jobs present it goes back
 * to mode 0, and otherwise it closes the activity.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final JobQueryListActivity activity;

    BackClickListener(JobQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewMode == 1 && activity.hasSubJobs) {
            JobQueryListActivity.setViewMode(activity, 0);
        } else {
            activity.finish();
        }
    }
}
