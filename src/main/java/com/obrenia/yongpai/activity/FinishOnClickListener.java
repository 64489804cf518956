/*
 * Click listener that closes the activity it was built with, whatever view was clicked.
 */
package com.obrenia.yongpai.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener{
	final BaseActivity activity;
	
	FinishOnClickListener(BaseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
			activity.finish();
	}
}
