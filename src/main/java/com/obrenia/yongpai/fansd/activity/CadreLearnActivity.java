/*
 * Hosts three tabs (learn, each, student) above one fragment container, under a title bar built in
 * code. onCreate sets the content view, which wraps the inflated layout under the title bar, then
 * runs initData, view injection, fragment creation and initViews; initViews highlights the learn
 * tab and shows its fragment. Each tab click begins a new FragmentTransaction, greys all three
 * tabs, replaces the container with the chosen fragment and turns the chosen tab red. showFragment
 * commits the shared fragmentTransaction, so a fresh transaction must be begun before every
 * showFragment call.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
import com.obrenia.yongpai.fansd.activity.fragment.CadreLearnBlockFragment;
import com.obrenia.yongpai.fansd.activity.fragment.CadreStudentBlockFragment;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.widget.CustomTitleBar;
import com.obrenia.yongpai.zhukun.Fragment.CadreEachBlockFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.stat.StatService;

import io.dcloud.H55BDF6BE.R;

/**
 * 干部学习
 * 
 */
public class CadreLearnActivity extends FragmentActivity implements
		View.OnClickListener {
	protected boolean lightTheme = true;
	private CustomTitleBar titleBar;
	protected CustomProgressDialog loadingDialog;
	protected DbUtils db;
	protected PrefsHelper prefs;
	protected BitmapUtils bitmapUtils;
	protected String accountId;
	protected HttpUtils httpUtils;
	private android.support.v4.app.FragmentManager fragmentManager; 
	private CadreStudentBlockFragment studentBlockFragment;
	private CadreLearnBlockFragment learnBlockFragment; 
	private CadreEachBlockFragment eachBlockFragment; 
	/**
	 * Reassigned before each showFragment call, because a committed transaction cannot be
	 * committed again.
	 */
	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	@ViewInject(R.id.student_block)
	private TextView studentBlockView;
	@ViewInject(R.id.each_block)
	private TextView  eachBlockView;
	@ViewInject(R.id.learn_block)
	private TextView learnBlockView;
	/**
	 * 显示Fragment
	 * 
	 * @param fragment
	 */
	private void showFragment(Fragment fragment) {
		// A null fragment leaves the transaction uncommitted and the container unchanged.
		if (fragment != null) {
			// replace removes whichever fragment is currently in the container before adding this
			// one.
			fragmentTransaction.replace(R.id.fragment_cadrelearn,fragment);
			fragmentTransaction.commit();
		}
	}
	
	//高亮选中的标签文字
	private void hightimage(TextView view ) {
		// #e60012 marks the selected tab; resetTabColors sets all three tabs to #858585 first, so
		// only one tab stays red.
		view.setTextColor(
				Color.parseColor("#e60012"));
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		loadingDialog = new CustomProgressDialog(this);
		prefs = PrefsHelper.getInstance(this);
		db = DbManager.getDbUtils(this);
		bitmapUtils = new BitmapUtils(this);
		// xUtils takes the 8000 as the connection timeout in milliseconds and the system info
		// string as the user agent.
		httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
		AppApplication.addActivity(this);
		// Holds an empty string when no account id has been saved.
		accountId = prefs.getString("accountId", "");
	}

	/**
	 * Called from setContentView, which runs in onCreate before initData, so these factory methods
	 * may rely only on field initialisers such as lightTheme. The two right-button factories
	 * return null.
	 */
	private void setupTitleBar() {
		titleBar.setBt_left(createBackButton());
		titleBar.setBt_right(createRightButton());
		titleBar.setBt_right2(createSecondRightButton());
		titleBar.setTv_center(createTitleView());
	}

	private String getTitleText() {
		return "干部学习";
	}

	//初始化Fragment
	private void initFragments() {
		// The transaction begun here is committed by the first showFragment call, made from
		// bindListeners.
		fragmentManager=getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// All three fragments are created once and reused on every tab switch.
		studentBlockFragment = new CadreStudentBlockFragment();
		learnBlockFragment  = new CadreLearnBlockFragment();
		eachBlockFragment = new CadreEachBlockFragment();
	}
	
	

	private void initViews() {
		bindListeners();
		initExtras();
	}
	private void bindListeners() {
		learnBlockView.setOnClickListener(this);
		studentBlockView.setOnClickListener(this);
		eachBlockView.setOnClickListener(this);
		// The learn tab is selected on start, so it is highlighted and its fragment is shown
		// without a click.
		hightimage(learnBlockView);
		showFragment(learnBlockFragment);
	}
	private void initExtras() {
		
	}
	
	
	protected TextView createTitleView() {
		TextView tv_center = new TextView(this);
		tv_center.setText(getTitleText());
		if (lightTheme) {
			tv_center.setTextColor(getResources().getColor(android.R.color.white));
		} else {
			tv_center.setTextColor(getResources().getColor(android.R.color.black));
		}
		tv_center.setGravity(Gravity.CENTER);
		// getDimensionPixelOffset already yields pixels, so the size unit must be COMPLEX_UNIT_PX
		// to avoid scaling the value a second time.
		tv_center.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_size_title));
		return tv_center;
	}
	/**
	 * 打开LearnISeeActivity
	 * @param view
	 */
	public void goToISee(View view) {
		startActivity(new Intent(this, LearnISeeActivity.class));
	}
	protected View createBackButton() {
		ImageView bt_left = new ImageView(this);
		if (lightTheme) {
			bt_left.setImageResource(R.drawable.back_white_n);
		} else {
			bt_left.setImageResource(R.drawable.detail_back_n);
		}
		bt_left.setScaleType(ScaleType.CENTER);
		bt_left.setOnClickListener(new CadreLearnBackListener(this));
		return bt_left;
	}

	protected View createRightButton() {
		return null;
	}

	protected View createSecondRightButton() {
		return null;
	}
			// 给Tab按钮设置不同的状态，并切换Fragment
		@Override
		public void onClick(View v) {
			// A new transaction is needed for each click, because the one used by the previous
			// showFragment has already been committed.
			fragmentManager = getSupportFragmentManager();
			fragmentTransaction  = fragmentManager.beginTransaction();
			// A view id that matches no case leaves the new transaction unused and the tab colours
			// unchanged.
			switch (v.getId()) {
				case R.id.learn_block:
					resetTabColors();
					showFragment(learnBlockFragment);
					hightimage(learnBlockView);
					break;
				case R.id.each_block:
					resetTabColors();
					showFragment(eachBlockFragment); 
					hightimage(eachBlockView);
					break;
				case R.id.student_block:
					resetTabColors();
					showFragment(studentBlockFragment);
					hightimage(studentBlockView);
					break;
			}
		}
		private void resetTabColors() {
			int color = Color.parseColor("#858585");
			learnBlockView.setTextColor(color);
			studentBlockView.setTextColor(color);
			eachBlockView.setTextColor(color);
		}
		
		
		//Activity周期开始
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_cadrelearn);
			Log.i("java", "fuck2");
			initData();
			// Injection must follow setContentView so that the tab TextViews exist, and it must
			// precede initViews, which dereferences them.
			ViewUtils.inject(this);
			initFragments(); 
			initViews();
		}

		@Override
		protected void onPause() {
			super.onPause();
			StatService.onPause(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			StatService.onResume(this);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onStop() {
			super.onStop();
		}
		@Override
		protected void onDestroy() {
			// Dismissing the dialog here keeps it from outliving its activity window.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// Pairs with addActivity in initData.
			AppApplication.removeActivity(this);
			super.onDestroy();
		}
		 
		//Activity周期结束
		 
		/**
		 *  -----------------
		 * | 		标题栏          |
		 *  -----------------  主布局
		 * | 	Fragment区域    |
		 *  -----------------
		 */
		@Override
		public void setContentView(int layoutResID) {
			LinearLayout rootLayout = new LinearLayout(this);
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.setBackgroundResource(R.color.bg);
			titleBar = new CustomTitleBar(this);
			if (lightTheme) {
				titleBar.setBackgroundResource(R.color.bg_titlebar);
			} else {
				titleBar.setBackgroundResource(R.color.white);
			}
			
			// Runs before the layout is inflated and before initData, so the title-bar factory
			// methods see only lightTheme and field defaults.
			setupTitleBar();

			// Inflating with a null parent drops the root element's own layout params; the sizes
			// come from the addView calls below instead.
			View contentView = getLayoutInflater().inflate(layoutResID, null);
			rootLayout.addView(titleBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rootLayout.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The title bar sits first with wrap_content height, and the content fills the space
			// left below it.
			super.setContentView(rootLayout);
		}

		//返回键关闭页面
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean ret = false;
			switch (keyCode) {
			// Back finishes the activity and consumes the key; every other key goes to the
			// superclass.
			case KeyEvent.KEYCODE_BACK:
				finish();
				ret = true;
				break;
			default:
				break;
			}
			if (ret) {
				return ret;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}

}
