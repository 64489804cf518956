/*
 * Collects three document photos for an application and uploads them. A tap on a slot calls
 * pickPhoto, which records currentIndex and opens the gallery (request 101). The picked URI goes
 * to the system crop screen (request 102). handleCropResult then shows the cropped bitmap, saves
 * it under external storage, and stores its Base64 text and file name at the same index.
 * photoViews, base64List and photoNames are parallel lists indexed 0 to 2, and btn_next hands the
 * activity to ShebaoCailiaoUploadRunnable on a new thread. onDataLoaded and onDataFailed report
 * the outcome as a toast.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.utils.BitmapSaver;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 社保申请提交材料
 * @className ShebaoCailiaoActivity
 *
 */

public class ShebaoCailiaoActivity extends JobBaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.iv_photo_sfz)
	ImageView iv_photo_sfz;
	
	@ViewInject(R.id.iv_photo_hkb)
	ImageView iv_photo_hkb;
	
	@ViewInject(R.id.iv_photo_yyzz)
	ImageView iv_photo_yyzz;
	
	/**
	 * Index 0 is iv_photo_sfz, 1 is iv_photo_hkb and 2 is iv_photo_yyzz, matching the indices
	 * passed by onClick.
	 */
	List<ImageView> photoViews = new ArrayList<ImageView>();

	/**
	 * Set by pickPhoto and read when the crop result arrives, so it identifies which slot the
	 * returned photo fills.
	 */
	public int currentIndex;
	
	/**
	 * Bitmap 转 Base64 字符串
	 */
	public static String bitmapToBase64(Bitmap bitmap){
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// Quality 100 keeps the full JPEG detail; any exception skips the rest and leaves
			// result null.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			
			baos.flush();
			baos.close();
			
			byte[] bitmapBytes = baos.toByteArray();
			result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			// Base64.DEFAULT wraps its output with line breaks, which are removed here so the
			// result is one unbroken line.
			result = stripWhitespace(result);
		} catch (Exception e) {
			// 转换失败时返回 null
		}finally{
			try {
				if(baos != null){
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 裁剪照片结果
	 * @param picdata
	 */
	private void handleCropResult(Intent picdata){
		Bundle extras = picdata.getExtras();
		if(extras != null){
			Bitmap photo = extras.getParcelable("data");
			photoViews.get(currentIndex).setImageBitmap(photo);
			
			// The timestamp has one-second resolution, so two crops within the same second produce
			// the same file path.
			photoTimeStamp = new SimpleDateFormat("MMddHHmmss").format(new Date(System.currentTimeMillis()));
			
			// The path is relative and is joined to the external storage root when photoFile is
			// built.
			photoPath = "/yongpai/temp/shebao" + photoTimeStamp + ".jpg";
			BitmapSaver.saveBitmap(photo, photoPath);
			
			File photoFile = new File(Environment.getExternalStorageDirectory(), photoPath);
			
			String photoBase64;
			try {
				photoBase64 = bitmapToBase64(photo);
				// Replaces the slot's null placeholder and default name; if encoding fails, base64
				// is set to null while the name is still updated.
				base64List.set(currentIndex, photoBase64);
				photoNames.set(currentIndex, photoFile.getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 正则去除空格
	 * @param str
	 * @return
	 */
	public static String stripWhitespace(String str)  {  
	    String dest = "";  
	    if (str != null) {  
	        // \s* matches runs of any whitespace, so every space, tab and line break is removed;
	        // for example "ab c\n" becomes "abc". A null input yields "".
	        Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
	        Matcher m = p.matcher(str);  
	        dest = m.replaceAll("");  
	    }  
	    return dest;  
	}  
	
	/**
	 * 选择照片
	 * @param index
	 */
	private void pickPhoto(int index){
		this.currentIndex = index;
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		
		// Opens the gallery restricted to images; the result returns to onActivityResult with
		// request 101.
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 101);// 101图片
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shebao_shengbao_cailiao);
		ViewUtils.inject(this);
		// Runs after inject so the three image views are non-null when added, and before any pick
		// so every index 0 to 2 already exists in the lists.
		initPhotoLists();
		onLoadMore();
	}

	List<String> base64List = new ArrayList<String>();
	List<String> photoNames = new ArrayList<String>();
	
	public String shebaoName;
	
	private void onLoadMore(){
		Intent intent = this.getIntent();
		// The application number sent by ShebaoDetailActivity under "sbnm"; null if the extra is
		// absent.
		shebaoName = intent.getStringExtra("sbnm");
	}
	
	private void initPhotoLists(){
		photoViews.add(iv_photo_sfz);
		photoViews.add(iv_photo_hkb);
		photoViews.add(iv_photo_yyzz);
		
		// Null until a photo is cropped for that slot; the names a.jpg, b.jpg and c.jpg stand
		// until then.
		base64List.add(null);
		base64List.add(null);
		base64List.add(null);
		
		photoNames.add("a.jpg");
		photoNames.add("b.jpg");
		photoNames.add("c.jpg");
	}
	
	/**
	 * Static, so they are shared by every instance and keep the last photo's values after the
	 * activity closes.
	 */
	public static String photoTimeStamp = null;
	public static String photoPath = null;
	
	private void submit(){
		// Each tap starts a separate thread that runs the upload runnable.
		new Thread(new ShebaoCailiaoUploadRunnable(this)).start();
	}
	
	@Override
	protected void onDataLoaded(Object object) {
		ToastUtils.showText(this, "上传成功");
	}
	
	@Override
	protected void onDataFailed(Object object) {
		ToastUtils.showText(this, (String) object);
	}
	
	/**
	 * 打开裁剪图片界面
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Aspect 1.5:1 matches the 300x200 output; return-data asks the crop screen to return the
		// bitmap in the "data" extra that handleCropResult reads.
		intent.putExtra("aspectX", 1.5);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 102);
	}
	
	@Override
	protected String getTitleText() {
		return "上传申报材料";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 101:
				// Only a confirmed pick is passed on; a cancelled pick ends the flow.
				if(resultCode == RESULT_OK){
					Uri uri = data.getData();
					cropImage(uri);
				}
				break;

			case 102:
				// A crop result is handled whenever it carries an intent, and handleCropResult
				// then requires extras before it uses the bitmap.
				if(data != null){
					handleCropResult(data);
				}
				break;
			
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@OnClick({R.id.rl_add_photo_sfz, R.id.btn_add_photo_sfz, 
		R.id.rl_add_photo_hkb, R.id.btn_add_photo_hkb,
		R.id.rl_add_photo_yyzz, R.id.btn_add_photo_yyzz,
		R.id.btn_next})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_add_photo_sfz:
			case R.id.btn_add_photo_sfz:
				// Each photo row and its button share one slot index.
				pickPhoto(0);
				break;
				
			case R.id.rl_add_photo_hkb:
			case R.id.btn_add_photo_hkb:
				pickPhoto(1);
				break;
				
			case R.id.rl_add_photo_yyzz:
			case R.id.btn_add_photo_yyzz:
				pickPhoto(2);
				break;
			
			case R.id.btn_next:
				// 提交申请
				submit();
				break;
			default:
				break;
		}
	} 
}
