/*
 * Shows a single photo full screen, decoded from the Base64 string in the "base64" extra. onCreate
 * sets the layout first, so loadExtras and showPhoto can look up iv_photo. Taps on the photo go to
 * ShebaoPhotoCloseListener.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import io.dcloud.H55BDF6BE.R;

/**
 * 照片显示大图
 * @className ShebaoPhotoActivity
 *
 */

public class ShebaoPhotoActivity extends Activity{
	
	ImageView photoView;
	
	/**
	 * base64字符串转化成Bitmap  
	 * @param imgStr  
	 * @return
	 */  
	public static Bitmap decodeBase64ToBitmap(String imgStr){
	    // Base64 解码为字节数组  
	    byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT); 
	    // decodeByteArray returns null for bytes that are not an image, and setImageBitmap(null)
	    // leaves the view empty; malformed Base64 makes Base64.decode throw
	    // IllegalArgumentException.
	    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);  
	}
	
	String base64Data;
	
	private void loadExtras(){
		Intent intent = this.getIntent();
		base64Data = intent.getStringExtra("base64");
		
		showPhoto();
	}
	
	/**
	 * 显示照片
	 */
	private void showPhoto(){
		// Relies on setContentView having run; before that findViewById returns null.
		photoView = (ImageView) this.findViewById(R.id.iv_photo);
		photoView.setImageBitmap(decodeBase64ToBitmap(base64Data));
		photoView.setOnClickListener(new ShebaoPhotoCloseListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shebao_photo);
		loadExtras();
	}
}
