/*
 * Share result listener for NewsDetailActivity that shows a short toast when sharing completes;
 * onStart does nothing.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareResultListener implements SnsPostListener{
	final NewsDetailActivity activity;
	
	ShareResultListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		// Only code 200 counts as success. Any other code is appended to the failure toast text.
		if (eCode == 200) {
			Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity, "分享失败: error code : " + eCode, Toast.LENGTH_SHORT).show();
		}
	}
}
