/*
 * Serves a fixed list of prebuilt views as ViewPager pages, using each view itself as its page
 * key. instantiateItem adds the view at a position to the container, and destroyItem removes it
 * again. A page view is therefore in the container only while the pager holds that page.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	
	public ViewPagerAdapter(List<View> pages) {
		super();
		this.pages = pages;
	}

	private List<View> pages;
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return arg0==arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

}
