/*
 * Handles a click inside one category's nested grid. The row index captured at bind time and the
 * clicked cell's index pick subItems.get(position).get(itemPosition), whose "url", "name" and
 * "category" strings are sent to the adapter's handler with what set to messageWhat. The lookup
 * happens at click time, so it reads the adapter's current lists.
 */
package com.obrenia.yongpai.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class SubItemClickListener implements AdapterView.OnItemClickListener {
	
	final LifeCategoryAdapter adapter;
	private int position;
	
	public SubItemClickListener(LifeCategoryAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
			long id) {
		
		Message message = new Message();
		message.what = adapter.messageWhat;
		Bundle bundle = new Bundle();
		bundle.putString("url",  (String)adapter.subItems.get(position).get(itemPosition).get("url"));
		bundle.putString("name",  (String)adapter.subItems.get(position).get(itemPosition).get("name"));
		bundle.putString("category",  (String)adapter.subItems.get(position).get(itemPosition).get("category"));
		
		message.setData(bundle);
		adapter.handler.sendMessage(message);

	}

}
