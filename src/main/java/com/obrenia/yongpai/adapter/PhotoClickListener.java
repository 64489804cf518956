/*
 * Turns a click on a photo grid cell into a handler message whose what is messageWhat, with string
 * data "point" and "flag"; for example, position 2 with flag "photo" sends point "2" and flag
 * "photo".
 */
package com.obrenia.yongpai.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class PhotoClickListener implements View.OnClickListener {

	final ReportPhotoAdapter adapter;
	private int position;
	
	public PhotoClickListener(ReportPhotoAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	
	}
	
	@Override
	public void onClick(View v) {
		Message message = new Message();
		message.what = adapter.messageWhat;
		Bundle bundle = new Bundle();
		bundle.putString("point",  String.valueOf(position));
		bundle.putString( "flag",  String.valueOf(adapter.photos.get(position).get("flag")));
		message.setData(bundle);
		adapter.handler.sendMessage(message);
	}
	
}
