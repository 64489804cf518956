/*
 * Opens the article for a tapped child row by handing its group and child positions to
 * NewspaperListActivity.openPaper. Returning true marks the click as consumed.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final NewspaperListActivity activity;

	ChildClickListener(NewspaperListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id)
	{
		activity.openPaper(groupPosition, childPosition);
		return true;
	}
}
