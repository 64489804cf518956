/*
 * Keeps at most one group of the expandable list open and moves the page pager to the expanded
 * group.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final NewspaperListActivity activity;

	GroupExpandListener(NewspaperListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition)
	{
		// expandedGroup starts at -1, so the first expansion collapses nothing, and expanding the
		// same group again also skips the collapse.
		if (activity.expandedGroup >= 0) {
			if (activity.expandedGroup != groupPosition)
				activity.expandList.collapseGroup(activity.expandedGroup);
		}
		activity.expandedGroup = groupPosition;
		// Group positions equal pager indices, because both are built from the same groupData
		// list.
		activity.viewPager.setCurrentItem(groupPosition);
		activity.viewPager.postInvalidate();
	}
}
