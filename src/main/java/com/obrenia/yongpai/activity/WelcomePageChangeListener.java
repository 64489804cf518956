/*
 * Updates the page-indicator dots of WelcomePagesActivity when a page is selected; scroll events
 * are ignored.
 */
package com.obrenia.yongpai.activity;

import android.support.v4.view.ViewPager;

import io.dcloud.H55BDF6BE.R;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomePagesActivity activity;

    WelcomePageChangeListener(WelcomePagesActivity welcomepagesactivity) {
        activity = welcomepagesactivity;
    }

    @Override
    public void onPageSelected(int i) {
        // The selected index i gets drawable point_2 and every other dot gets point_1, so with
        // three dots and page 1 selected the dots read point_1, point_2, point_1.
        for(int j = 0; j < activity.pointImages.length; j++) {
            activity.pointImages[i].setBackgroundResource(R.drawable.point_2);
            if(i != j)
                activity.pointImages[j].setBackgroundResource(R.drawable.point_1);
        }

    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
