/*
 * Maps a click on one of the top tabs to the ViewPager page at the same child position in
 * tabContainer.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.view.View;

/**
 * 类描述：顶部按钮单击监听器
 */
class TabClickListener implements View.OnClickListener {
    final JobQueryActivity activity;

    TabClickListener(JobQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity, so a view that is not a child of tabContainer
        // changes no page.
        for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
            if (activity.tabContainer.getChildAt(i) == v) {
                activity.viewPager.setCurrentItem(i);
            }
        }
    }
}
