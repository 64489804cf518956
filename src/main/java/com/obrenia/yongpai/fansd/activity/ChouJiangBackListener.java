/*
 * Back button handler for the draw screen: it returns result code 101 to the caller and closes the
 * activity.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;

class ChouJiangBackListener implements View.OnClickListener{

	final ChouJiangActivity activity;
	
	ChouJiangBackListener(ChouJiangActivity chouJiangActivity) {
		activity = chouJiangActivity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(101);
		activity.finish();
	}

}
