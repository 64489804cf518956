/*
 * Base screen that the activities extend. On creation it sets up the shared helpers (preferences,
 * database, bitmap loader, HTTP client and loading dialog), registers the activity with
 * AppApplication and reads the stored account id. On destroy it dismisses the dialog and
 * unregisters the activity. setContentView places the given layout under a CustomTitleBar whose
 * left, right, second-right and title views come from factory methods that subclasses can
 * override. Each of those methods picks its colors or images from darkTitleBar. The back key
 * finishes the activity, and pause/resume are reported to StatService.
 */
package com.obrenia.yongpai.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.widget.CustomTitleBar;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.tencent.stat.StatService;

import io.dcloud.H55BDF6BE.R;

public abstract class BaseActivity extends Activity {
	/**
	 * Read only while setContentView builds the title bar, so a subclass must set it before
	 * calling setContentView; changing it later leaves the built bar as it is.
	 */
	public boolean darkTitleBar = true;
	public PrefsHelper prefs;
	public DbUtils dbUtils;
	public BitmapUtils bitmapUtils;
	public CustomProgressDialog loadingDialog;
	protected Context context;
	protected String accountId;
	private static Boolean sInitFlag = false;
	protected HttpUtils httpUtils;

	/**
	 * Stays null until setContentView has run, so getTitleBar returns null before then.
	 */
	private CustomTitleBar titleBar;
	private TextView titleView;

	/**
	 * Called from setContentView right after titleBar is constructed; each slot is filled from its
	 * factory method, and the second-right slot receives null unless overridden.
	 */
	private void initTitleBar() {
		titleBar.setBt_left(createLeftButton());
		titleBar.setBt_right(createRightButton());
		titleBar.setBt_right2(createSecondRightButton());
		titleBar.setTv_center(createTitleView());
	}

	protected abstract View createRightButton();

	protected abstract String getTitleText();

	/**
	 * The size comes from getDimensionPixelOffset, which is already in pixels, so COMPLEX_UNIT_PX
	 * stops setTextSize from scaling it a second time.
	 */
	protected TextView createTitleView() {
		titleView = new TextView(this);
		titleView.setText(getTitleText());
		if (darkTitleBar) {
			titleView.setTextColor(getResources().getColor(android.R.color.white));
		} else {
			titleView.setTextColor(getResources().getColor(android.R.color.black));
		}
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelOffset(R.dimen.text_size_title));
		return titleView;
	}

	protected View createSecondRightButton() {
		return null;
	}

	/**
	 * Default back button, with its image chosen by darkTitleBar; clicks go to a
	 * FinishOnClickListener bound to this activity.
	 */
	protected View createLeftButton() {
		ImageView im = new ImageView(this);
		if (darkTitleBar) {
			im.setImageResource(R.drawable.back_white_n);
		} else {
			im.setImageResource(R.drawable.detail_back_n);
		}
		im.setScaleType(ScaleType.CENTER);
		im.setOnClickListener(new FinishOnClickListener(this));
		return im;
	}

	public CustomTitleBar getTitleBar() {
		return titleBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		loadingDialog = new CustomProgressDialog(this);
		prefs = PrefsHelper.getInstance(this);
		dbUtils = DbManager.getDbUtils(this);
		bitmapUtils = new BitmapUtils(this);
		// In xUtils the first argument is the connection timeout in milliseconds, and the second
		// is the user-agent string built by SystemUtils.
		httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
		// 设置错误图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_news_img_1);

		// 记录打开的
		AppApplication.addActivity(this);

		// Read once at creation and defaults to an empty string when nothing is stored, so a later
		// change to the preference is not seen until the activity is recreated.
		accountId = prefs.getString("accountId", "");
	}

	@Override
	protected void onDestroy() {
		// Null-checked and then nulled, so the dialog is dismissed only once and is not referenced
		// after destruction.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		AppApplication.removeActivity(this);
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and consumes the event; every other key falls through
		// to the default handling.
		boolean b = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			b = true;
			break;
		}
		if (!b) {
			return super.onKeyDown(keyCode, event);
		} else {
			return b;
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ToastUtils.showText(this, "当前应用已经内存不足，请注意。。。");

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume in onResume so that the time spent on each page is
		// reported.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout becomes the lower child of a vertical LinearLayout, and the title bar is
		// built first so that initTitleBar can fill it.
		SystemUtils.setTranslucentStatus(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundResource(R.color.bg);
		titleBar = new CustomTitleBar(this);
		if (darkTitleBar) {
			titleBar.setBackgroundResource(R.color.bg_titlebar);
		} else {
			titleBar.setBackgroundResource(R.color.white);
		}
		initTitleBar();
		// Inflated with no parent, so the root layout params in the XML are ignored and replaced
		// by the MATCH_PARENT params given to addView below.
		View view = getLayoutInflater().inflate(layoutResID, null);
		// The status bar is translucent from KitKat on, so the title bar is padded by the status
		// bar's height to keep its contents below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int top = SystemUtils.getStatusBarHeight(this);
			titleBar.setPadding(0, top, 0, 0);
		}
		ll.addView(titleBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		super.setContentView(ll);
	}

}
