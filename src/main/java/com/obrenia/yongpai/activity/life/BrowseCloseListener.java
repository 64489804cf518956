/*
 * Closes the browsing screen on a tap, whatever history the web view still holds.
 */
package com.obrenia.yongpai.activity.life;

import android.view.View;

class BrowseCloseListener implements View.OnClickListener {

	final LifeBrowseActivity activity;

	BrowseCloseListener(LifeBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
