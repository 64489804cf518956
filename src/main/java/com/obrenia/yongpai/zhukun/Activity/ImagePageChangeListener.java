/*
 * Keeps ShowWebImageActivity's page counter text in step with the ViewPager; only page selection
 * is handled.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowWebImageActivity activity;

	ImagePageChangeListener(ShowWebImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// The index is zero-based, so selecting index 0 with 5 image URLs shows "1/5".
		this.activity.indexText.setText((index + 1) + "/" + this.activity.imageUrls.size());
	}
}
