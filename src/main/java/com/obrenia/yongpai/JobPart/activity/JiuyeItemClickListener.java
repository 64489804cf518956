/*
 * Routes item clicks from a list in JiuyeChuangyeActivity: position 0 opens
 * ShebaoRecordListActivity, and every other position is ignored.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.JobPart.adapter.OnItemClickListener;

class JiuyeItemClickListener implements OnItemClickListener {
    final JiuyeChuangyeActivity activity;

    JiuyeItemClickListener(JiuyeChuangyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only position 0 has a target, so a new list item needs its own case here.
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, ShebaoRecordListActivity.class));
                break;
            default:
                break;
        }
    }
}
