/*
 * Click handler for a PaperGridAdapter cell: it posts a Message to the adapter's handler whose
 * what is the click type fixed at construction and whose Bundle holds the position and the item's
 * current "checked" value, both as strings.
 */
package com.obrenia.yongpai.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

// 点击后向handler发送消息
class GridClickListener implements View.OnClickListener {

	private final PaperGridAdapter adapter;
	private int position;
	private int clickType;

	public GridClickListener(PaperGridAdapter adapter, int position, int clickType) {
		this.adapter = adapter;
		this.position = position;
		this.clickType = clickType;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();

		msg.what = clickType;
		
		Bundle data = new Bundle();
		data.putString("point", String.valueOf(position));
		// The value is read at click time, not when the listener was made; a missing key becomes
		// the string "null".
		data.putString("checked", String.valueOf(adapter.items.get(position).get("checked")));
		
		msg.setData(data);			

		adapter.handler.sendMessage(msg);
	}
}
