/*
 * Handles the title-bar button by switching the newspaper list screen between its page-image view
 * and its expandable list view.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.View;

class ListToggleClickListener implements View.OnClickListener
{
	final NewspaperListActivity activity;

	ListToggleClickListener(NewspaperListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.toggleListMode();
	}
}
