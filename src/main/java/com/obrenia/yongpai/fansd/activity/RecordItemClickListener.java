/*
 * Opens the detail screen for a tapped row of the win record list. It keeps the parsed RecordJson
 * from the load callback, and row position p reads data entry p, in the same order the callback
 * used to build the rows.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrenia.yongpai.fansd.activity.Json.RecordJson;

class RecordItemClickListener implements AdapterView.OnItemClickListener{

	final RecordLoadCallBack callback;
	final RecordJson json;
	
	RecordItemClickListener(RecordLoadCallBack recordLoadCallBack,RecordJson value) {
		callback = recordLoadCallBack;
		json = value;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(callback.activity, JiangPingDetailActivity.class);
		// The id is sent as a string, so the receiving screen has to read a string extra.
		intent.putExtra("id", "" + json.getData().get(position).getId());
		callback.activity.startActivity(intent);
	}

}
