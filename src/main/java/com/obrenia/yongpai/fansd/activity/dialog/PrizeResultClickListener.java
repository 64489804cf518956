/*
 * Handles the prize dialog's button. It opens the countdown dialog and clears
 * ChouJiangActivity.isDrawing. For the incomplete-user-info message it also opens the user info
 * settings, and it then closes the result dialog.
 */
package com.obrenia.yongpai.fansd.activity.dialog;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.ChouJiangActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.UserInfoSettingActivity;

class PrizeResultClickListener implements View.OnClickListener {

	final PrizeResultDialog dialog;

	PrizeResultClickListener(PrizeResultDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.showCountdown();
		ChouJiangActivity.isDrawing=false;			
		// Calls equals on message, so setMessage must have been given a non-null value before the
		// click.
		if(dialog.message.equals("用户信息不完善")){
			Intent intent=new Intent(dialog.getContext(),UserInfoSettingActivity.class);
			dialog.getContext().startActivity(intent);
		}
		dialog.cancel();
	}

}
