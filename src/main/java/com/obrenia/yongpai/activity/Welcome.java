/*
 * Splash screen. Opened from settings, it shows a fixed image for a 3-second animation and nothing
 * more. Otherwise it sets up the ad pager, fetches push channels, uploads device details and
 * checks for an app update. Ads cached as JSON by HomeActivity are shown with a countdown, driven
 * by a Timer task that posts to a Handler. enterApp leaves only once both pushReady and adsReady
 * are true and nothing has entered yet. A click on an ad with a URL opens it instead, and
 * returning from it leads to HomeActivity.
 */
package com.obrenia.yongpai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrenia.yongpai.AppApplication;
import com.obrenia.yongpai.adapter.PagerViewAdapter;
import com.obrenia.yongpai.analytics.ChannelManager;
import com.obrenia.yongpai.analytics.UpdateListener;
import com.obrenia.yongpai.analytics.UserStatistics;
import com.obrenia.yongpai.bean.StartADS;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.view.PointView;
import com.obrenia.yongpai.zhukun.Activity.GuideActivity;
import com.obrenia.yongpai.zhukun.Model.MyVersion;
import com.obrenia.yongpai.zhukun.utils.DeviceInfo;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Welcome extends Activity {

	View splashView;
	/**
	 * Message codes used with sendMessage and handled by WelcomeHandler.
	 */
	private final int msgShowAd=1;
	private final int msgSkipAd=2;
	private final int msgCountdown=10;
	private final int msgDismiss=11;
	private final int msgUpdate=12;
	private final int msgLoadAds=13;
	private final int msgEnter=14;
	@ViewInject(R.id.welcome_img_guanggao)
	private  ImageView adImage;
	@ViewInject(R.id.rv_welcome)
	private RelativeLayout adLayout;
	@ViewInject(R.id.welcome_ad_guanggao)
	private ViewPager adPager;
	@ViewInject(R.id.tv_direct_home)
	private TextView skipText;
	@ViewInject(R.id.tv_second)
	private TextView countdownText;
	private  PrefsHelper prefs;
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	MyVersion version=null;
	private PagerViewAdapter adapter=null;
	private List<PointView> pointViews=new ArrayList<PointView>();
	/**
	 * Seconds left on the countdown. showStartAds resets it to 5, or to the ad's showTime.
	 */
	int countdown=3;
	private boolean firstLaunch=true;
	private List<StartADS> startAds=new ArrayList<StartADS>();
	private AlphaAnimation fadeAnimation;
	boolean pushReady=false;
	boolean adsReady=false;
	/**
	 * Guards against navigating twice, once from an ad click and once from enterApp.
	 */
	private boolean entered=false;

	/**
	 * countdownTask is a single TimerTask, and a Timer rejects a task scheduled twice. So exactly
	 * one branch of loadStartAds/showStartAds may schedule it on each path.
	 */
	Timer countdownTimer=new Timer();
	private UpdateListener pushCallback=new WelcomeAdCallback(this);
	private TimerTask countdownTask=new WelcomeCountdownTask(this);

	Handler handler=new WelcomeHandler(this);
	
	/**
	 * Skipped with no network. Otherwise it sends the installed version code with type 1, and
	 * VersionCallBack handles the reply.
	 */
	private void checkUpdate(){
		if(SystemUtils.isNetworkAvailable(this)){
		final int version = SystemUtils.getAppVersionCode(this);
		RequestParams params=new RequestParams();
		params.addBodyParameter("version", ""+version);
		params.addBodyParameter("type", "1");
		httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_update", params, new VersionCallBack(this));
		}
	}
	
	/**
	 * Non-null data is attached under the key "second". A null data sends the message with no
	 * bundle.
	 */
	final void sendMessage(int what,String data){
		Message message=new Message();
		message.what=what;
		if(data!=null){
			Bundle bundle=new Bundle();
			bundle.putString("second", String.valueOf(data));
			message.setData(bundle);
		}
		handler.sendMessage(message);
	}

	final void setCountdownText(String text){
		countdownText.setText(text);
	}
	private void uploadDeviceInfo(){
		if(SystemUtils.isNetworkAvailable(this)){
			DeviceInfo deviceInfo=DeviceInfo.getInstance(this);
			RequestParams params=new RequestParams();
			// Sent only when online, and the reply goes to BaseJsonCallBack. These fields come
			// from DeviceInfo; the screen size and the identifiers are read there.
			params.addBodyParameter("deviceid",deviceInfo.getDeviceId());
			params.addBodyParameter("system","Android");
			params.addBodyParameter("sysverison",deviceInfo.getOsVersion());
			params.addBodyParameter("language", deviceInfo.getLanguage());
			params.addBodyParameter("model",deviceInfo.getDeviceModel());
			params.addBodyParameter("vendor", deviceInfo.getManufacturer());
			params.addBodyParameter("imei", deviceInfo.getImei());
			params.addBodyParameter("imsi", deviceInfo.getImsi());
			params.addBodyParameter("version", deviceInfo.getAppVersion());
			params.addBodyParameter("screenw", deviceInfo.getScreenWidth());
			params.addBodyParameter("screenh", deviceInfo.getScreenHeight());
			httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/edit_device_info", params, new BaseJsonCallBack(this));
		}
	}
	// adId holds the clicked ad's position in startAds
	final void onAdClicked(String adId){
		// Ads only react while adsReady is false and nothing has entered. adId is matched against
		// position strings, so "0" selects the first ad. An ad without a URL stops the loop
		// without navigating.
		if(!adsReady&&!entered&&startAds.size()>0){
			int index=0;
			for(StartADS ad:startAds){
				if(String.valueOf(index).equals(adId)){
					Intent intent=new Intent(Welcome.this,CommonWebViewActivity.class);
					Bundle bundle=new Bundle();
					if(ad.getUrl()!=null&&ad.getUrl().length()!=0){
						entered=true;
						if(!TextUtils.isEmpty(ad.getAdid())) UserStatistics.getInstance(this).reportEvent(ad.getAdid(), "启动页");
						bundle.putString("url", ad.getUrl());
						bundle.putString("title",ad.getTitle());
						bundle.putString("type", "ad");
						intent.putExtras(bundle);
						// Request code 101 is what onActivityResult turns into opening
						// HomeActivity.
						startActivityForResult(intent, 101);
					}
					break;
				}
				index++;
			}
		}
	}
	/**
	 * Alpha runs from 1.0 to 1.0, so nothing changes on screen. The animation only serves as a
	 * 3000 ms delay, and WelcomeAnimationListener acts when it ends.
	 */
	private void startFadeAnimation(){
		fadeAnimation=new AlphaAnimation(1.0f, 1.0f);
		fadeAnimation.setDuration(3000);
		splashView.startAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new WelcomeAnimationListener(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code other than 101 just closes the splash.
		switch (requestCode) {
		case 101:
			startActivity(new Intent(Welcome.this,HomeActivity.class));
			finish();	
			break;
		default:
			finish();
			break;
		}
	}
	private void initAdPager(){
		adapter=new PagerViewAdapter();
		adPager.setAdapter(adapter);
		// run() executes WelcomeStartRunnable synchronously on this thread, so it runs before the
		// skip listener below is set.
		new Thread(new WelcomeStartRunnable(this)).run();
		skipText.setOnClickListener(new WelcomeSkipClickListener(this));
	}
	/**
	 * With no network, no cached JSON, or an empty list, the countdown runs over the default
	 * image. Cached ads are therefore ignored while offline.
	 */
	final void loadStartAds(){
		if(SystemUtils.isNetworkAvailable(this)){
		Gson gson=new Gson();
		String jstr=prefs.getString("get_start_ads_info", "");
		if(jstr!=null&&jstr.length()>0){
			startAds=gson.fromJson(jstr, new StartAdsListTypeToken(this).getType());
			if(startAds!=null&&startAds.size()>0){
				adImage.setVisibility(View.GONE);
				adLayout.setVisibility(View.VISIBLE);
				showStartAds();
				skipText.setVisibility(View.VISIBLE);
			}else{
				// The first tick comes after 1 s, then one tick each second.
				countdownTimer.scheduleAtFixedRate(countdownTask, 1000, 1000);
				adImage.setImageResource(R.drawable.yd_content);
			}
		}else{
			countdownTimer.scheduleAtFixedRate(countdownTask, 1000, 1000);
			adImage.setImageResource(R.drawable.yd_content);
		}
	}else{
		countdownTimer.scheduleAtFixedRate(countdownTask, 1000, 1000);
		adImage.setImageResource(R.drawable.yd_content);
	}
	}
	/**
	 * The loop breaks after the first ad, so only one page is added and its click listener always
	 * gets index 0. With showTime "4" the countdown starts at 4; with none it starts at 5. A
	 * non-numeric showTime makes parseInt throw.
	 */
	private void showStartAds(){
		if(startAds.size()>0){
			adapter.clearViews();
			adapter.notifyDataSetChanged();
			LayoutInflater inflater=LayoutInflater.from(this);
			int index=0;
			// only the first ad is shown
			for(StartADS ad:startAds){
				String showTime=ad.getShowTime();
				countdown=5;
				if(showTime!=null&&showTime.length()>0){
					countdown=Integer.parseInt(showTime);
				}
				countdownTimer.scheduleAtFixedRate(countdownTask, 1000, 1000);
				countdownText.setText(String.valueOf(countdown));
				View pageView=inflater.inflate(R.layout.welcome_item, null);
				ImageView imageView=(ImageView)pageView.findViewById(R.id.imageView);
				if(ad.getImage()!=null&&ad.getImage().length()>0){
					bitmapUtils.display(imageView,ad.getImage());
				}
				imageView.setOnClickListener(new WelcomePointClickListener(this,index));
				adapter.addPage(pageView);
				break;
			}
			adapter.notifyDataSetChanged();
			adPager.postInvalidate();
			adPager.setCurrentItem(0);
		}
	}
	/**
	 * A first launch goes to the guide without the version. Later launches pass version to
	 * HomeActivity, where it may be null.
	 */
	final void enterApp(){
		if(pushReady&&adsReady&&!entered){
			entered=true;
			if(firstLaunch){
				startActivity(new Intent(this,GuideActivity.class));
				finish();
			}else{
				Intent intent=new Intent(this,HomeActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("version", version);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		}
	}
/**
 * Offline, push counts as ready at once. Online, pushReady stays false here, and fetchChannels
 * gets pushCallback.
 */
private void registerPush(){
	if(SystemUtils.isNetworkAvailable(this)){
		ChannelManager.getInstance(this).fetchChannels(pushCallback);
	}else{
		pushReady=true;
	}
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs=PrefsHelper.getInstance(this);
		bitmapUtils=new BitmapUtils(this);
		httpUtils=new HttpUtils(1000,SystemUtils.getSystemInfo(this));
		// A missing isFirstLogin value counts as a first launch.
		firstLaunch=prefs.getBoolean("isFirstLogin", true);
		splashView=View.inflate(this, R.layout.activity_welcome, null);
		// Views are injected from splashView, not the window, because it is inflated here before
		// setContentView.
		ViewUtils.inject(this,splashView);
		setContentView(splashView);
		Intent intent=getIntent();
		boolean fromSetting=false;
		if(intent!=null) {
			fromSetting=intent.getBooleanExtra("from_setting", false);
		}
		if(fromSetting){
			adImage.setImageResource(R.drawable.yd_content);
			startFadeAnimation();
		}else{
			initAdPager();
			registerPush();
			uploadDeviceInfo();
			checkUpdate();
			AppApplication.addActivity(this);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		AppApplication.removeActivity(this);
		super.onDestroy();
	}
	@Override
	public void onPause(){
		super.onPause();
	}
	@Override
	public void onResume(){
		super.onResume();
	}
	
}
