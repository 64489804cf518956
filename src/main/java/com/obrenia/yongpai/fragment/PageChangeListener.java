/*
 * When the pager settles on a page, highlights the matching tab and asks that page's channel
 * fragment to refresh if its data is stale. channelFragments and channelList are both read by
 * pager position, so they must follow the pager's order.
 */
package com.obrenia.yongpai.fragment;

import android.support.v4.view.ViewPager;

import com.obrenia.yongpai.bean.ChannelItem;
import com.lidroid.xutils.util.LogUtils;

/**
 * ViewPager页卡切换监听
 *
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsFragment fragment;

	PageChangeListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectTab(position);
		NewsChannelFragment2 channelFragment = fragment.channelFragments.get(position);
		channelFragment.refreshIfStale();
		LogUtils.d("onPageSelected===========" + fragment.channelList.get(position).getName());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
