/*
 * Handles the draw button in three stages. Without a stored login it opens the login screen. On
 * the first tap after login it only reveals the nine prize images and marks the screen ready. On
 * later taps it starts a draw, and the static isDrawing flag, shared by all instances, keeps a
 * second draw from starting while it is set.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.dialog.PrizeResultDialog;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import io.dcloud.H55BDF6BE.R;

//开始抽奖监听
class ChouJiangDrawListener implements View.OnClickListener{

	final ChouJiangActivity activity;
	
	ChouJiangDrawListener(ChouJiangActivity chouJiangActivity) {
		activity = chouJiangActivity;
	}

	@Override
	public void onClick(View v) {

		// Login state comes from the activity's preferences and counts as false when the key is
		// absent.
		if(activity.prefs.getBoolean("isLogined", false)){
			//已登录，检查是否预先加载了资源
			if (activity.ready){
				//已经加载过了，则开始抽奖
				if (!ChouJiangActivity.isDrawing){
					ChouJiangActivity. isDrawing = true;
					// A fresh result dialog is built for every draw, before requestDraw runs.
					activity.infoDialog = new PrizeResultDialog(activity, R.style.JiangPingInfoDialog);
					activity.requestDraw();
				}
			} 
			else {
				//未经加载，则进行加载
				activity.drawLayout.setMinimumHeight(activity.screenWidth);
				activity.ready = true;
				activity.setPriceImageVisible(activity.prizeImage1);
				activity.setPriceImageVisible(activity.prizeImage2);
				activity.setPriceImageVisible(activity.prizeImage3);
				activity.setPriceImageVisible(activity.prizeImage4);
				activity.setPriceImageVisible(activity.prizeImage5);
				activity.setPriceImageVisible(activity.prizeImage6);
				activity.setPriceImageVisible(activity.prizeImage7);
				activity.setPriceImageVisible(activity.prizeImage8);
				activity.setPriceImageVisible(activity.prizeImage9);
			}
		} 
		else {
			//未登录，跳转到登录页面
			Intent intent = new Intent(activity, MyUserLoginActivity.class);
			activity.startActivity(intent);
		}
		
		
	}

}
