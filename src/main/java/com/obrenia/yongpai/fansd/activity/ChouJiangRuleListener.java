/*
 * Opens the draw rule screen. It passes activity.pendingPrize, which the load callback fills from
 * the response's rule field, as the detailUrl extra.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.view.View;

//抽奖规则监听
class ChouJiangRuleListener implements View.OnClickListener{

	final ChouJiangActivity activity;
	
	ChouJiangRuleListener(ChouJiangActivity chouJiangActivity) {
		activity = chouJiangActivity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, ChouJiangRuleActivity.class);
		intent.putExtra("detailUrl", activity.pendingPrize);
		activity.startActivity(intent);
		
	}

}
