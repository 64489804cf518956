/*
 * Pager adapter that shows WelcomePagesActivity's prebuilt page views, adding a view to the pager
 * when it is instantiated and removing it when destroyed. The page count comes from pageLayouts
 * while the views come from pages, so pages must hold at least as many entries.
 */
package com.obrenia.yongpai.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePagesAdapter extends PagerAdapter {
    final WelcomePagesActivity activity;

    WelcomePagesAdapter(WelcomePagesActivity welcomepagesactivity) {
        super();
        activity = welcomepagesactivity;
    }

    @Override
    public int getItemPosition(Object obj) {
        return super.getItemPosition(obj);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state, and restoreState does nothing
        // with what it receives.
        return null;
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager)view).addView(activity.pages.get(i));
        return activity.pages.get(i);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager)view).removeView(activity.pages.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each item object is the page view itself, so comparing identity matches a view to its
        // item.
        return view == obj;
    }

    @Override
    public int getCount() {
        return activity.pageLayouts.length;
    }

    @Override
    public void finishUpdate(View view) {
    }


}
