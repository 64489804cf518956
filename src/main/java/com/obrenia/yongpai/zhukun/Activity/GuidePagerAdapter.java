/*
 * Serves the activity's pageViews list to the guide ViewPager, with each view acting as its own
 * page key. Views are added to the container when a page is created and removed when it is
 * destroyed. pageViews must therefore keep its size and order while the pager is showing it.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result keeps each page at its position after notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.activity.pageViews.get(position));
        return this.activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.activity.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
