/*
 * Keeps the activity's tab in step with paging: each selected page position is stored as the
 * target tab before switchTab runs, and the scroll callbacks do nothing.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
  MainPageChangeListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onPageScrollStateChanged(int state) {
  }

  public void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  public void onPageSelected(int position) {
    activity.tabTo = position;
    activity.switchTab();
  }

  final OrderNewspaperMainActivity activity;
}
