/*
 * Handles the browse screen's title-bar back button. It steps the web view back through its
 * history, and finishes the activity once no history remains.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.View;

class BrowseBackClickListener implements View.OnClickListener {

	final NewspaperBrowseActivity activity;

	BrowseBackClickListener(NewspaperBrowseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		if (activity.webView.canGoBack())
			activity.webView.goBack();
		else
			activity.finish();
	}

}
