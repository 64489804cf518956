/*
 * Click handler for the channel tabs. It finds the clicked view's index among the tab container's
 * children and shows that page in the pager, so the tab order must match the page order.
 */
package com.obrenia.yongpai.fragment;

import android.view.View;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

/**
 * 频道标签点击事件
 *
 */
class TabMenuClickListener implements View.OnClickListener {
	final NewsFragment fragment;

	TabMenuClickListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < fragment.radioGroupContainer.getChildCount(); i++) {
			View tab = fragment.radioGroupContainer.getChildAt(i);
			TextView topTitle = (TextView) tab
					.findViewById(R.id.tv_item_menu_top);

			if (tab == v) {
				fragment.viewPager.setCurrentItem(i);
			}
		}
	}
}
