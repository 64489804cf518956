/*
 * Turns messages from the date popup and the loader into UI actions. Code 10 reloads pages only
 * when the picked date differs, code 11 restores system UI after the popup closes, and code 2
 * rebuilds page images after a load.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler {

	final NewspaperListActivity activity;

	ListHandler(NewspaperListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what){
		
		case 10: // 选择了日期
			if (!activity.currentDate.equals(msg.getData().getString("date"))) {
				activity.currentDate = msg.getData().getString("date");
				// The request wants yyyyMMdd, so the dashes are stripped from the stored
				// yyyy-MM-dd date.
				activity.requestPages((String)activity.paperInfo.getMap().get("name"), activity.currentDate.replace("-", ""));
			}
			break;
			
		case 11:
			activity.restoreSystemUi();
			break;
			
		case 2:
			activity.refreshPageImages();
			break;
		}
	}

}
