/*
 * Serves a list of prebuilt pages to a ViewPager. instantiateItem attaches the page at a position
 * and returns the view itself as its key, so isViewFromObject is an identity check. addPage and
 * clearViews only change the list and do not notify, so notifyDataSetChanged is needed after them;
 * it also posts a redraw for every page.
 */
package com.obrenia.yongpai.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class PagerViewAdapter extends PagerAdapter {
	
	private ArrayList<View> views = new ArrayList<View>();


	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return views.size();
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		for(View view : views){
			view.postInvalidate();
		}
	}

	
	public void addPage(View view) {
		this.views.add(view);
	}
	
	public void clearViews() {
		this.views.clear();
	}

}
