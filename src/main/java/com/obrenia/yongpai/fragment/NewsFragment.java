/*
 * Hosts a row of channel tabs above a ViewPager of NewsChannelFragment2 pages. reloadChannels
 * reads the channel list from ChannelManager, rebuilds the tabs in radioGroupContainer and creates
 * one page per channel, in that order, so tab i and page i both stand for channelList.get(i).
 * selectTab records currentIndex and selectedChannelId, and the id survives a reload so buildTabs
 * can mark the same channel again. The fragment also loads the read-status list that pages take
 * through getNewsStatusList, shows the learning entry only to logged-in users with a card number,
 * and starts location on first launch.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mobstat.StatService;
import com.obrenia.yongpai.adapter.ChannelPagerAdapter;
import com.obrenia.yongpai.analytics.ChannelManager;
import com.obrenia.yongpai.bean.ChannelItem;
import com.obrenia.yongpai.bean.NewsStatus;
import com.obrenia.yongpai.download.WifiOnlyDownloader;
import com.obrenia.yongpai.util.DensityUtils;
import com.obrenia.yongpai.util.SystemUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
	@ViewInject(R.id.mRadioGroupContainer)
	LinearLayout radioGroupContainer;
	@ViewInject(R.id.mColumnHorizontalScrollView)
	HorizontalScrollView columnScrollView;
	@ViewInject(R.id.ll_more_columns)
	private RelativeLayout moreColumnsView;// 频道管理
	@ViewInject(R.id.rl_xue)
	private RelativeLayout xueView;// 学
	@ViewInject(R.id.mViewPager)
	ViewPager viewPager;
	@ViewInject(R.id.ll_news_title)
	private TextView titleView;

	/**
	 * Created in onCreateView; loadNewsStatus refills it in place so pages holding the same list
	 * see the update.
	 */
	private List<NewsStatus> newsStatusList;// news status
	private ChannelPagerAdapter pagerAdapter;
	List<ChannelItem> channelList = new ArrayList<>();// 频道列表

	/**
	 * Index into channelList, the tab row and the pager; onResume moves the pager to it.
	 */
	private int currentIndex = 0;
	/**
	 * Id of the selected channel, 0 until a tab has been selected.
	 */
	private int selectedChannelId = 0;

	int screenWidth = 0; // 屏幕宽度
	private int itemWidth = 0;// 栏目宽度

	/**
	 * Filled only by the first setupPages call; later reloads hand their fragments to
	 * pagerAdapter.setFragments instead.
	 */
	ArrayList<NewsChannelFragment2> channelFragments = new ArrayList<>();

	private Handler handler = new Handler();

	// 定位客户端，定位结果监听器
	LocationClient locationClient = null;
	BDLocationListener locationListener = new LocationResultListener(this);

	/**
	 * Registers a LayoutReadyListener on the chosen tab's view tree, then restyles every tab: the
	 * chosen one gets the checked text size and colored underline, the rest the default size and a
	 * transparent underline. tabIndex must be below channelList.size(), which equals the tab count
	 * after buildTabs.
	 */
	void selectTab(int tabIndex) {
		currentIndex = tabIndex;
		selectedChannelId = channelList.get(tabIndex).getId();

		View tabLayout = radioGroupContainer.getChildAt(tabIndex);
		// 选项卡数据尺寸发生变化
		ViewTreeObserver obs = tabLayout.getViewTreeObserver();
		obs.addOnGlobalLayoutListener(new LayoutReadyListener(this, tabLayout));

		// 每次点击都显示设置未选中、选中项
		for (int i = 0; i < radioGroupContainer.getChildCount(); i++) {
			View checkView = radioGroupContainer.getChildAt(i);
			TextView topText = (TextView) checkView
					.findViewById(R.id.tv_item_menu_top);
			TextView bottomText = (TextView) checkView
					.findViewById(R.id.tv_item_menu_bottom);

			boolean checked = false;
			if (i == tabIndex) {
				checked = true;

				// select
				topText.setTextSize(0, getResources().getDimensionPixelOffset(
						R.dimen.menu_top_text_size_checked));
				bottomText.setBackgroundResource(R.color.menu_top_text_checked);
			} else {
				checked = false;

				// unselect
				topText.setTextSize(0, getResources().getDimensionPixelOffset(
						R.dimen.menu_top_text_size));
				bottomText.setBackgroundResource(R.color.transparent);
			}

			topText.setSelected(checked);
		}

	}

	/**
	 * 加载状态、频道绑定
	 */
	private void bindListeners() {
		moreColumnsView.setOnClickListener(new ChannelManagerOpener(this));
		reloadChannels();
	}

	/**
	 * The entry shows only when isLogined is true and a card number is stored; when hidden its
	 * click listener is removed.
	 */
	private void updateLoginView() {
		String cardNo = preferences.getString("gbxx_card_no", "");
		if (preferences.getBoolean("isLogined", false)
				&& !TextUtils.isEmpty(cardNo)) {
			xueView.setVisibility(View.VISIBLE);
			xueView.setOnClickListener(new CadreLearnOpener(this));
		} else {
			xueView.setOnClickListener(null);
			xueView.setVisibility(View.GONE);
		}
	}

	/**
	 * 重载频道列表 在主页, 频道管理界面修改了频道列表之后, 需要调用此函数重载
	 */
	final void reloadChannels() {
		loadChannels();// 重载数据
		buildTabs();// 重建选项卡
		setupPages();// 重建页面
	}

	/**
	 * 加载频道
	 */
	private void loadChannels() {
		channelList = ChannelManager.getInstance(activity).getChannels();
	}

	/**
	 * 添加选项卡
	 */
	private void buildTabs() {
		// Old tabs are removed first so a reload does not duplicate them.
		radioGroupContainer.removeAllViews();

		final int lastItemIndex = channelList.size();
		for (int i = 0; i < lastItemIndex; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, 15 on each side.
			params.leftMargin = 15;
			params.rightMargin = 15;
			LinearLayout tabLayout = (LinearLayout) LayoutInflater.from(
					activity).inflate(R.layout.item_menu_top, null);
			TextView tv_item_menu_top = (TextView) tabLayout
					.findViewById(R.id.tv_item_menu_top);
			TextView tv_item_menu_bottom = (TextView) tabLayout
					.findViewById(R.id.tv_item_menu_bottom);
			tv_item_menu_top.setText(channelList.get(i).getName());

			ChannelItem channel = channelList.get(i);
			// If no channel matches selectedChannelId, for instance while it is still 0, no tab is
			// marked and currentIndex keeps its value.
			if (selectedChannelId == channel.getId()/* 默认勾选 */) {
				currentIndex = i;

				// select
				tv_item_menu_top.setSelected(true);
				tv_item_menu_top.setTextSize(0,
						getResources().getDimensionPixelOffset(
								R.dimen.menu_top_text_size_checked));
				tv_item_menu_bottom
						.setBackgroundResource(R.color.menu_top_text_checked);
			}

			tabLayout.setOnClickListener(new TabMenuClickListener(this));

			// Inserted at index i so child i matches channelList.get(i), which selectTab relies
			// on.
			radioGroupContainer.addView(tabLayout, i, params);
		}
	}

	/**
	 * 加载新闻fragments
	 */
	private void setupPages() {

		// A new page fragment is created for every channel on each call.
		List<NewsChannelFragment2> fragments = new ArrayList<>();

		final int lastItemIndex = channelList.size();
		for (int i = 0; i < lastItemIndex; i++) {
			fragments.add(createChannelFragment(channelList.get(i)));
		}

		if (pagerAdapter != null) {
			pagerAdapter.setFragments(fragments);
		} else {
			channelFragments.addAll(fragments);
			pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(),
					channelFragments, channelList);
			// ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
			viewPager.setOffscreenPageLimit(0);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(pageChangeListener);
		}
	}

	/**
	 * The list is replaced only when rows exist; it must already have been created by
	 * onCreateView.
	 */
	private void loadNewsStatus() {
		try {
			List<NewsStatus> status = dbUtils.findAll(NewsStatus.class);
			if (status != null && !status.isEmpty()) {
				// clear first
				newsStatusList.clear();
				newsStatusList.addAll(status);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after locationClient exists, as it does in onCreate.
	 */
	private void setupLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(true);// 设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);// 设置是否需要地址描述
		option.setIsNeedLocationPoiList(true);// 是否需要周边poi信息
		option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位进程
		option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 每次增加、设置频道后，都会调用此函数
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with result code 10 means the channel list was edited and everything is
		// rebuilt; any other result goes to the page at currentIndex.
		if (1 == requestCode
				&& resultCode == 10) {
			// 重载之前选定的channel列表

			reloadChannels();
		} else {
			// 其它返回调用被激活的fragment内部的返回界面
			channelFragments.get(currentIndex).onActivityResult(requestCode,
					resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = DensityUtils.getScreenWidth(getActivity());
		// One seventh of the screen, so 1080 px gives 154.
		itemWidth = screenWidth / 7;

		// 定位服务
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(locationListener);
		setupLocation();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}

		// The layout is inflated and its listeners bound only once; later calls reuse rootView
		// after detaching it below.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_news, container,
					false);

			ViewUtils.inject(this, rootView);

			bindListeners();// 初始化和绑定状态
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// The host title bar is hidden because this screen shows its own title view.
		activity.getTitleBar().setVisibility(View.GONE);
		SystemUtils.showView(activity, titleView);

		// 获取当前用户的阅读状态
		newsStatusList = new ArrayList<NewsStatus>();
		loadNewsStatus();

		// 第一次启动时，定位
		boolean isFirstLocation = preferences.getBoolean("isFirstLocation",
				true);
		// Location starts only while the isFirstLocation preference is true, which is its default.
		if (isFirstLocation) {
			locationClient.start();
		}

		return rootView;
	}

	public List<NewsStatus> getNewsStatusList() {
		return newsStatusList;
	}

	/**
	 * The channel travels as the serializable "channel" argument, which
	 * NewsChannelFragment2.onCreateView reads.
	 */
	public NewsChannelFragment2 createChannelFragment(ChannelItem channel) {
		NewsChannelFragment2 fragment = new NewsChannelFragment2();
		Bundle args = new Bundle();
		args.putSerializable("channel", channel);
		fragment.setArguments(args);
		return fragment;
	}

	public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	@Override
	public void loadData() {
	}

	@Override
	public void refreshView() {
	}

	@Override
	public void onResume() {
		super.onResume();

		StatService.onPageStart(activity, pageName);
		// 显示所选fragment
		viewPager.setCurrentItem(currentIndex);
		// Reloaded on each resume so read marks made on the detail screen show up.
		loadNewsStatus();
		// 更新登陆状态
		updateLoginView();
		// Image downloading uses the Wi-Fi-only downloader while visible; onStop clears it.
		bitmapUtils.configDownloader(WifiOnlyDownloader
				.getInstance(activity));
		LogUtils.w(pageName + ":::::::::::::::::onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, pageName);
		LogUtils.w(pageName + ":::::::::::::::::onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		bitmapUtils.configDownloader(null);
		LogUtils.w(pageName + ":::::::::::::::::onStop");
	}

}
