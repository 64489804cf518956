/*
 * Opens JiangPingInfoActivity when the info view is tapped, passing the draw screen's activityId
 * under the id extra.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.view.View;

//活动详情监听
class JiangPingInfoListener implements View.OnClickListener{

	final ChouJiangActivity activity;
	
	JiangPingInfoListener(ChouJiangActivity chouJiangActivity) {
		activity = chouJiangActivity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, JiangPingInfoActivity.class);
		intent.putExtra("id", activity.activityId);
		activity.startActivity(intent);
		
	}

}
