/*
 * Click handler for a job type in JobQueryListActivity, with two paths chosen by the activity's
 * fromGr flag.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.JobPart.bean.GongZhongBean;

class GongZhongClickListener implements View.OnClickListener {

    final JobQueryListActivity activity;
    GongZhongBean bean;

    public GongZhongClickListener(JobQueryListActivity activity, GongZhongBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Outside the fromGr flow the list switches to mode 1 and restarts paging for this type's
        // code at page 1 with loadFinished cleared, and the loading dialog stays up until
        // QueryListHandler dismisses it; in the fromGr flow the bean goes back to the caller under
        // the "gongzhong" key with RESULT_OK.
        if (!activity.fromGr) {
            JobQueryListActivity.setViewMode(activity, 1);
            activity.queryCode = bean.getCode();
            activity.page = 1;
            activity.loadFinished = false;
            activity.loadingDialog.show();
            JobQueryListActivity.loadResults(activity, bean.getCode());
        } else {
            Intent backIntent = new Intent();
            Bundle data = new Bundle();
            data.putSerializable("gongzhong", bean);
            backIntent.putExtras(data);
            activity.setResult(Activity.RESULT_OK, backIntent);
            activity.finish();
        }
    }
}
