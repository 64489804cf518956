/*
 * Makes the title bar's left button step back through the web view's history, and closes the
 * activity once no earlier page remains.
 */
package com.obrenia.yongpai.activity.life;

import android.view.View;

class BrowseBackListener implements View.OnClickListener {

	final LifeBrowseActivity activity;

	BrowseBackListener(LifeBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.webView.canGoBack()){
			activity.webView.goBack();
		}else
			activity.finish();
	}
}
