/*
 * Handles the browse screen's title-bar close button. It finishes the activity at once, without
 * walking back through the web view's history as the back button does.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.View;

class BrowseCloseClickListener implements View.OnClickListener {

	final NewspaperBrowseActivity activity;

	BrowseCloseClickListener(NewspaperBrowseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
