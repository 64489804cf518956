package com.obrenia.yongpai.JobPart.activity;

import android.support.v4.view.dx;

/**
 * 类描述：viewpager滚动监听器
 */
class TabPageChangeListener implements dx {
    /**
     * Only the single-int a(int) reacts, keeping the top tabs in step with the selected page.
     */
    final JobQueryActivity activity;

    TabPageChangeListener(JobQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    // 选中页面后切换对应的顶部按钮
    @Override
    public void a(int i) {
        activity.setTabVisible(i);
    }

    @Override
    public void b(int i) {

    }
}
