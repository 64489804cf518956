/*
 * ViewPager adapter that serves pages straight from ShowWebImageActivity.imageViews. It adds the
 * same view objects to the container as pages are created and removes them as pages are destroyed.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class WebImagePagerAdapter extends PagerAdapter {
	
	final ShowWebImageActivity activity;
	
	WebImagePagerAdapter(ShowWebImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		container.addView(this.activity.imageViews.get(position));
		return this.activity.imageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(this.activity.imageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// The count reads the live list size on every call, so it follows the current contents of
		// imageViews.
		return this.activity.imageViews.size();
	}
}
