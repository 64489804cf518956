/*
 * Main tabbed screen of the app. onCreate injects the views, builds the HTTP and preference
 * helpers, and starts the time service. It then sets up the five fragment tabs and the push
 * client, and last checks for a pending forced update before any loading starts. Tab labels and
 * icons come from resource arrays and are matched to tabFragments by index. When the user is
 * logged in, the score is requested with user_id and token and handed to TotalScoreCallBack; the
 * static totalScoreView is the view it is shown in. Back on a later tab jumps to tab 0; on tab 0 a
 * second press exits the process.
 */
package com.obrenia.yongpai.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.bean.StartADS;
import com.obrenia.yongpai.fragment.BaseFragment;
import com.obrenia.yongpai.fragment.EFragment;
import com.obrenia.yongpai.fragment.LifeFragment;
import com.obrenia.yongpai.fragment.NewsFragment;
import com.obrenia.yongpai.fragment.ScoreFragment;
import com.obrenia.yongpai.fragment.UserCenterFragment;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomTitleBar;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;
import com.obrenia.yongpai.zhukun.Model.MyVersion;
import com.obrenia.yongpai.zhukun.utils.TimeServiceManager;
import com.obrenia.yongpai.zhukun.widget.VersionUpdateDialog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.List;

public class HomeActivity extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * Public and static, so code outside this activity can reach it without holding the activity;
	 * initTabs reassigns it each time a HomeActivity is created.
	 */
	public static TextView totalScoreView;
	private String[] tabNames;
	private int[] tabIcons;
	
	private ImageView rightButton;
	protected HttpUtils httpUtils;
	/**
	 * Order matters: entry i here pairs with entry i of arr_home_tab_name and arr_home_tab_img,
	 * and initTabs loops over this array's length, so both resource arrays need at least five
	 * entries.
	 */
	private Class[]tabFragments=new Class[]{NewsFragment.class,EFragment.class,ScoreFragment.class,LifeFragment.class,UserCenterFragment.class};
	
	@ViewInject(R.id.home_tabhost)
	private FragmentTabHost tabHost;
	@ViewInject(R.id.home_titlebar) 
	CustomTitleBar titleBar;
	private DbUtils dbUtils;
	/**
	 * Set by the first back press on tab 0; pressing back on another tab clears it.
	 */
	boolean exitPending=false;
	PrefsHelper prefs;
	private PushManager pushManager;
	private TimeServiceManager initializer;
	
	
	private void showUpdateDialog(MyVersion version){
			VersionUpdateDialog dialog=new VersionUpdateDialog(this,version);
			dialog.show();
	}
	
	/**
	 * Request and response are asynchronous. On a logged-in start both initTabs and onResume call
	 * this, so two score requests go out.
	 */
	private void loadIntegral(String userId,String token){
		RequestParams params=new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("token", token);
		httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_my_integral", params, new TotalScoreCallBack(this));
	}
	
	
	/**
	 * Stores the ads as JSON under get_start_ads_info; Welcome.loadStartAds reads that key back to
	 * show them on a later launch.
	 */
	void saveStartAds(List<StartADS>data){
		Gson gson=new Gson();
		String jstr=gson.toJson(data);
		prefs.put("get_start_ads_info", jstr);
	}
	
	/**
	 * The view is inflated without a parent, and index must be valid for both tabIcons and
	 * tabNames.
	 */
	private View createTabView(int index){
		View view=LayoutInflater.from(this).inflate(R.layout.home_tab_item, null);
		ImageView tabImageView=(ImageView)view.findViewById(R.id.iv_home_tab_item);
		tabImageView.setImageResource(tabIcons[index]);
		TextView tabTextView=(TextView)view.findViewById(R.id.tv_home_tab_item);
		tabTextView.setText(tabNames[index]);
		return view;
	}
	
	/**
	 * The version extra is put into the intent by Welcome.enterApp and may be null, in which case
	 * no dialog is shown.
	 */
	private void checkVersion(){
		checkForcedUpdate();
		final MyVersion changedVersion=(MyVersion)getIntent().getSerializableExtra("version");
		if(changedVersion!=null){
			showUpdateDialog(changedVersion);
		}
	}
	
	/**
	 * The flag defaults to true, so with no stored value loading starts at once. When it is false,
	 * the stored MyVersion row is read, ordered by versionCode with the descending flag set. If
	 * its code equals the installed one, loading starts. Otherwise settings opens in forced mode
	 * and this activity finishes. Any exception sets the flag to true and loads anyway, so a bad
	 * record is not retried on later starts. That covers no stored row (null), a non-numeric code,
	 * or a database error.
	 */
	private void checkForcedUpdate(){
		if(!prefs.getBoolean("has_finished_forced_update", true)){
			dbUtils=DbManager.getDbUtils(this);
			try{
				MyVersion localVersion=(MyVersion)dbUtils.findFirst(Selector.from(MyVersion.class).orderBy("versionCode",true));
				int localVersionCode=Integer.parseInt(localVersion.versionCode);
				int currentVersionCode=SystemUtils.getAppVersionCode(this);
				if(localVersionCode==currentVersionCode){
					startLoading();
				}else{
					MySettingActivity.launch(HomeActivity.this, localVersion, true);
					finish();
				}
			}catch(Exception e){
				e.printStackTrace();
				prefs.put("has_finished_forced_update", true);
				startLoading();
			}
		}else{
			startLoading();
		}
	}
	
	/**
	 * A missing or non-resource entry yields 0, so that tab gets no icon. recycle() releases the
	 * TypedArray, and it must not be read afterwards.
	 */
	private int[] loadTabIcons(){
		final TypedArray tabIconsImgId=getResources().obtainTypedArray(R.array.arr_home_tab_img);
		final int[] tabIcons1=new int[tabIconsImgId.length()];
		for(int i=0;i<tabIcons1.length;i++){
			final int resId=tabIconsImgId.getResourceId(i, 0);
			tabIcons1[i]=resId;
		}
		tabIconsImgId.recycle();
		return tabIcons1;
	}

	/**
	 * The title bar and score view are set up before the tabs. setup() must run before any addTab,
	 * and each tab's background is cleared to transparent after it is added.
	 */
	@SuppressWarnings("unchecked")
	private void initTabs(){
		initTitleBar();
		totalScoreView=(TextView)findViewById(R.id.home_totalscore);
		totalScoreView.setText("");
		if(prefs.getBoolean("isLogined", false)){
			loadIntegral(prefs.getString("user_id",""), prefs.getString("token", ""));
		}
		tabNames=getResources().getStringArray(R.array.arr_home_tab_name);
		tabIcons=loadTabIcons();
		tabHost.setup(this,getSupportFragmentManager(),R.id.home_content);
		tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
		final int len=tabFragments.length;
		for(int i=0;i<len;i++){
			final TabHost.TabSpec tabSpec=tabHost.newTabSpec(tabNames[i]).setIndicator(createTabView(i));
			tabHost.addTab(tabSpec, tabFragments[i], null);
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.transparent);
		}
	}
	
	/**
	 * Both right buttons start invisible. Only the first one gets a listener, and it goes to this
	 * activity's onClick, which does nothing.
	 */
	private void initTitleBar(){
		 titleBar=(CustomTitleBar)findViewById(R.id.home_titlebar);
		 
		 rightButton=new ImageView(this);
		 rightButton.setImageResource(R.drawable.title_bianji_selector);
		 rightButton.setVisibility(View.INVISIBLE);
		 rightButton.setScaleType(ImageView.ScaleType.CENTER);
		 rightButton.setOnClickListener(this);
		 titleBar.setBt_right(rightButton);
		 
		 ImageView rightButton2=new ImageView(this);
		 rightButton2.setImageResource(R.drawable.title_tianjiaanniu_selector);
		 rightButton2.setVisibility(View.INVISIBLE);
		 rightButton2.setScaleType(ImageView.ScaleType.CENTER);
		 titleBar.setBt_right2(rightButton2);
		 
		 TextView titleTextView=new TextView(this);
		 titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				 this.getResources().getDimensionPixelOffset(R.dimen.text_size_title));
		 titleTextView.setTextColor(this.getResources().getColor(android.R.color.white));
		 titleTextView.setGravity(Gravity.CENTER);
		 titleBar.setTv_center(titleTextView);
	}
	
	private void exitOnDoubleBack(){
		if(!exitPending){
			exitPending=true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// HomeExitResetTask runs 1500 ms later on the UI thread, posted through the tab host.
			tabHost.postDelayed(new HomeExitResetTask(this), 1500);
		}else{
			finish();
			// Ends the whole process, not just this activity.
			System.exit(0);
		}
	}
	
	private void startLoading(){
		// run() is called rather than start(), so HomeUpdateRunnable executes synchronously on the
		// calling thread.
		new Thread(new HomeUpdateRunnable(this)).run();
	}
	
	/**
	 * lastModify is the stored get_start_ads value, or "0" when none is saved. StartAdsCallBack
	 * handles the reply.
	 */
	final void loadStartAds(){
		RequestParams params=new RequestParams();
		params.addBodyParameter("lastModify", String.valueOf(prefs.getLong("get_start_ads", 0)));
		httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_start_ads", params, new StartAdsCallBack(this));
	}
	public CustomTitleBar getTitleBar(){
		return titleBar;
	}
	/**
	 * The lookup works because each tab's tag is its name from arr_home_tab_name, given in
	 * newTabSpec, and FragmentTabHost tags its fragment the same way.
	 */
	public BaseFragment getCurrentFragment(){
		final String currentTag = tabHost.getCurrentTabTag();
		return (BaseFragment)getSupportFragmentManager()
				.findFragmentByTag(currentTag);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded to whichever tab is showing, not to the tab that started the
		// request.
		getCurrentFragment().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		if(tabHost.getCurrentTab()==0){
			exitOnDoubleBack();
		}else{
			exitPending=false;
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		SystemUtils.setTranslucentStatus(this);
		ViewUtils.inject(this);
		// The 3000 ms timeout and the user-agent string come from the system info.
		httpUtils=new HttpUtils(3000,SystemUtils.getSystemInfo(this));
		prefs=PrefsHelper.getInstance(this);
		initializer=TimeServiceManager.getInstance(this);
		initializer.startTimeService();
		// initTabs needs both the injected tabHost and prefs, so it must follow inject() and
		// getInstance().
		initTabs();
		pushManager=PushManager.getInstance();
		pushManager.initialize(this);
		AppApplication.addActivity(this);
		checkVersion();
	}

	@Override
	protected void onDestroy() {
		AppApplication.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if(prefs.getBoolean("isLogined", false)){
			loadIntegral(prefs.getString("user_id",""), prefs.getString("token", ""));
		}
		super.onResume();
	}
}
