/*
 * Tracks the guide pager's page and drag state in fields shared with the activity, and leaves the
 * guide when the user drags past page index 3. onPageSelected moves the dot indicator and sets
 * onLastPage, onPageScrollStateChanged sets dragging, and onPageScrolled needs both flags to be
 * true.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.selectDot(position);
        if (position == 3) {
            this.activity.onLastPage = true;
        } else {
            this.activity.onLastPage = false;
        }
    }

    // Swiping further while on the last page leaves the guide
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 3 && this.activity.dragging && this.activity.onLastPage) {
            // one drag calls this many times: leave once
            this.activity.onLastPage = false;
            this.activity.enterHome();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING; both idle and settling clear the dragging
        // flag.
        if (state == 1) {
            this.activity.dragging = true;
        } else {
            this.activity.dragging = false;
        }
    }
}
