/*
 * Fills the screen with an HTML5WebView that shows a fixed news page, or restores its saved state
 * after recreation. Back first closes a fullscreen custom view such as a playing video. The state
 * goes into the bundle on save, and loading stops when the activity stops.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obrenia.yongpai.zhukun.widget.HTML5WebView;

@SuppressWarnings("deprecation")
public class Video extends Activity {
	HTML5WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView =new HTML5WebView(this);
		// A non-null bundle means recreation, so the saved state is restored instead of reloading
		// the URL.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl("http://203.0.113.10:7081/yongpai_api/get_news_detail_html?newsId=2015092709295595800187");
		}

		setContentView(webView.getLayout());
	}

	// 全屏播放视频时，返回键先退出全屏
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so only the custom view closes and the activity stays.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.isCustomViewShowing()) {
			webView.hideCustomView();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		webView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();

		webView.stopLoading();
	}
}
