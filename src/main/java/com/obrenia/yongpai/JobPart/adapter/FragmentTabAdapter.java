/*
 * Serves pages straight from the fragment list given at construction: position indexes it and the
 * page count is its size. The list is kept by reference, so it must not be null and its size
 * should change only alongside a notifyDataSetChanged call.
 */
package com.obrenia.yongpai.JobPart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments =null;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	

}
