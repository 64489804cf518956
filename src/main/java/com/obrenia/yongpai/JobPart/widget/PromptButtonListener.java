/*
 * Forwards a button click to the builder's callback with the builder's dialog and the fixed value
 * 1.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.view.View;

class PromptButtonListener implements View.OnClickListener{
	final PromptDialogBuilder builder;
	PromptButtonListener(PromptDialogBuilder builder){
		this.builder=builder;
	}

	@Override
	public void onClick(View v) {
		this.builder.listener.onButtonClick(this.builder.dialog, 1);
	}
	
}
