/*
 * Passes each click on a check image to its group, which checks that image alone.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.view.View;

class CheckClickListener implements View.OnClickListener{
	final MyCheckGroup group;
	CheckClickListener(MyCheckGroup group){
		this.group=group;
	}

	@Override
	public void onClick(View v) {
		this.group.setChecked(v);
	}
}
