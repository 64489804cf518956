/*
 * Feeds a ViewPager with NewsChannelFragment2 pages taken from a list it holds and can refill.
 * setFragments removes the current fragments from the FragmentManager in one committed
 * transaction, runs it at once, then replaces the list contents and notifies the pager. Because
 * getItemPosition answers POSITION_NONE for every page, that notify makes the pager drop and
 * re-create all pages. instantiateItem only logs the channel of each page it returns.
 */
package com.obrenia.yongpai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.obrenia.yongpai.bean.ChannelItem;
import com.obrenia.yongpai.fragment.NewsChannelFragment2;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class ChannelPagerAdapter extends FragmentPagerAdapter {
	private List<NewsChannelFragment2> fragments;
	
	
	private FragmentManager fragmentManager;
	private List<ChannelItem> channels;

	public ChannelPagerAdapter(final FragmentManager fm, List<NewsChannelFragment2> fragments,List<ChannelItem> channels) {
		super(fm);
		fragmentManager=fm;
		this.fragments = fragments;
		this.channels = channels;
	}

	@Override
	public int getItemPosition(Object object) {
		return -2;
		 // 返回POSITION_NONE(-2)，告知ViewPager数据源已经发生变化
	}

	@Override
	public Fragment getItem(int position) {
		
        return fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base class may return a fragment already attached under this position instead of
		// calling getItem, so the cast needs every page to be a NewsChannelFragment2.
		NewsChannelFragment2 fragment=(NewsChannelFragment2)super.instantiateItem(container, position);
		if(fragment.getChannel()==null)
		{
			LogUtils.w("instantiateItem=====null");
		}
		else
		{
			LogUtils.w("instantiateItem====="+fragment.getChannel());
		}
		return fragment;
	}

	public void setFragments(List<NewsChannelFragment2> f) {
		if (fragments != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Fragment fragment : fragments) {
				ft.remove(fragment);
			}
			ft.commit();
			// Forces the removals to finish before the list is refilled and the pager notified, so
			// the old fragments are gone when the new ones are instantiated.
			fragmentManager.executePendingTransactions();
			fragments.clear();  
		}
        // The new fragments go into the same list object passed to the constructor, so the
        // caller's list is changed too.
        fragments.addAll(f);
        this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
