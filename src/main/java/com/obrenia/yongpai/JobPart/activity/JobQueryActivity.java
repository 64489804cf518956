/*
 * Hosts four query fragments in a ViewPager under a row of four tab views built from tabTitles.
 * initPager runs before initTabs, and both need the injected views. Tab clicks go to
 * TabClickListener and page changes go to TabPageChangeListener. Both are built with this activity
 * and can reach the private selectTab through the static accessor, which highlights one tab and
 * records it in currentTab. onActivityResult forwards each result to the fragment at currentTab.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.adapter.FragmentTabAdapter;
import com.obrenia.yongpai.JobPart.fragment.GangweiQueryFragment;
import com.obrenia.yongpai.JobPart.fragment.GerenQueryFragment;
import com.obrenia.yongpai.JobPart.fragment.DiquQueryFragment;
import com.obrenia.yongpai.JobPart.fragment.NoLimitQueryFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class JobQueryActivity extends JobBaseActivity {

	@ViewInject(R.id.mRadioGroupContainer)
	LinearLayout tabContainer;
	@ViewInject(R.id.job_query_viewpager)
	ViewPager viewPager;

	private FragmentTabAdapter pagerAdapter;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * The order must match the fragments added in initPager, because tab index i and fragment
	 * index i are treated as the same page.
	 */
	private String[] tabTitles = { "按岗位查询", "按个人查询", "按地区查询", "无条件查询" };
	/**
	 * onActivityResult uses it as an index into fragments, so it must stay between 0 and 3.
	 */
	private int currentTab = 0;

	// Accessor used by the helper classes of this activity
	static void selectTab(JobQueryActivity activity, int tab) {
		activity.selectTab(tab);
	}

	private void selectTab(int tab) {
		currentTab = tab;
		// Every child is reset, not just the old and new tabs, so exactly one tab ends up
		// highlighted. A tab value out of range leaves none highlighted.
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View item = tabContainer.getChildAt(i);
			TextView topView = (TextView) item
					.findViewById(R.id.tv_item_job_top);
			TextView bottomView = (TextView) item
					.findViewById(R.id.tv_item_job_bottom);
			boolean isCurrent = false;
			if (i == tab) {
				bottomView.setBackgroundResource(R.color.job_top_background);
				isCurrent = true;
			} else {
				bottomView.setBackgroundResource(R.color.transparent);
				isCurrent = false;
			}
			topView.setSelected(isCurrent);
		}
	}

	@Override
	protected String getTitleText() {
		return "公共职介信息查询";
	}

	private void initPager() {
		fragments.add(new GangweiQueryFragment());
		fragments.add(new GerenQueryFragment());
		fragments.add(new DiquQueryFragment());
		fragments.add(new NoLimitQueryFragment());
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// pageChangeListener is declared below but set up as a field initializer during
		// construction, so it is not null by the time this runs.
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setCurrentItem(0);
		// A limit of 4 covers every other page, so the other fragments stay in memory while the
		// user switches tabs.
		viewPager.setOffscreenPageLimit(fragments.size());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_query);
		ViewUtils.inject(this);
		initPager();
		initTabs();
	}

	private void initTabs() {
		tabContainer.removeAllViews();
		int size = tabTitles.length;
		for (int i = 0; i < size; i++) {
			// Weight 1.0 on every tab shares the container's spare width equally among them.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.item_job_top, null);
			TextView topView = (TextView) ll.findViewById(R.id.tv_item_job_top);
			TextView bottomView = (TextView) ll
					.findViewById(R.id.tv_item_job_bottom);
			topView.setText(tabTitles[i]);
			// Only the first tab starts highlighted, which matches setCurrentItem(0) in initPager.
			if (i == 0) {
				ll.setSelected(true);
				currentTab = i;
				topView.setSelected(true);
				bottomView.setBackgroundResource(R.color.job_top_background);
			}
			ll.setOnClickListener(new TabClickListener(this));
			// Adding at index i keeps the child order equal to the tab order, and selectTab relies
			// on that order.
			tabContainer.addView(ll, i, params);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the fragment of the current tab gets the result. For example, with currentTab 2 it
		// reaches the third fragment added in initPager.
		fragments.get(currentTab).onActivityResult(requestCode, resultCode,
				data);
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(
			this);
}
