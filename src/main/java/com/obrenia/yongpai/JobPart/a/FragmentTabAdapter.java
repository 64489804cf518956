package com.obrenia.yongpai.JobPart.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.z;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class FragmentTabAdapter extends ak {
	private List<Fragment> fragments =null;

	public FragmentTabAdapter(z fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
	

}
