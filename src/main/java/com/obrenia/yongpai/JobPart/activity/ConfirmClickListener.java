/*
 * Click handler for a chosen job type in JobSelectGanweiActivity, which either returns the bean to
 * the caller or opens a further list for it.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.JobPart.bean.GongZhongBean;

class ConfirmClickListener implements View.OnClickListener {

    final JobSelectGanweiActivity activity;
    private GongZhongBean bean;

    public ConfirmClickListener(JobSelectGanweiActivity activity, GongZhongBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A count of zero ends the choice here under the "gongzhong" key; any other count sends
        // the bean under "ganwei" with is_from_gr set, and request code 101 brings the later
        // result back through the activity's onActivityResult.
        if (bean.getCount() == 0) {
            Intent backIntent = new Intent();
            Bundle data = new Bundle();
            data.putSerializable("gongzhong", bean);
            backIntent.putExtras(data);
            activity.setResult(Activity.RESULT_OK, backIntent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, JobQueryListActivity.class);
            Bundle data = new Bundle();
            data.putSerializable("ganwei", bean);
            intent.putExtras(data);
            intent.putExtra("is_from_gr", true);
            activity.startActivityForResult(intent, 101);
        }
    }
}
