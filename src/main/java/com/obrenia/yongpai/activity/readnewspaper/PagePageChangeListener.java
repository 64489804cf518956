/*
 * Keeps the indicator dots in step with the pager by passing each newly selected page index to
 * NewspaperListActivity.highlightDot. Scroll callbacks are ignored.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.support.v4.view.ViewPager;

class PagePageChangeListener implements ViewPager.OnPageChangeListener
{
	final NewspaperListActivity activity;

	PagePageChangeListener(NewspaperListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0){}
	@Override
	public void onPageScrolled( int arg0, float arg1,int arg2){}
	@Override
	public void onPageSelected(int index)
	{
		activity.highlightDot(index);
	}
}
