package com.obrenia.yongpai.JobPart.activity;

import android.support.v4.view.ViewPager;

/**
 * 类描述：viewpager滚动监听器
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Only onPageSelected reacts, keeping the top tabs in step with the selected page.
     */
    final JobQueryActivity activity;

    TabPageChangeListener(JobQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    // 选中页面后切换对应的顶部按钮
    @Override
    public void onPageSelected(int i) {
        JobQueryActivity.selectTab(activity, i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
