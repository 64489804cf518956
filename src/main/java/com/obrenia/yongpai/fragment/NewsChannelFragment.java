/*
 * Shows a swipeable strip of guide images for one news channel, with a dot indicator and a caption
 * under it. onCreate reads the channel id from the arguments; each onCreateView rebuilds the view,
 * empties the lists and sends a POST with the channel key and the last-modify time stored for that
 * channel. bindNewsData takes the parsed response, stores the new count and time, saves each item
 * to the database and fills the parallel title, image and flag lists, after which addPageViews
 * inflates one page per image and builds the dots. loadFromDb fills the same lists from every
 * saved row.
 */
package com.obrenia.yongpai.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.zhukun.BeanJson.DaoduJson;
import com.obrenia.yongpai.zhukun.Model.DaoduNews;
import com.obrenia.yongpai.zhukun.adapter.ViewPagerAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelFragment extends BaseFragment implements OnPageChangeListener {
	@ViewInject(R.id.daodu_shuoming_tv) private TextView descriptionText;
	@ViewInject(R.id.daodu_shuoming_img) private ImageView descriptionImage;
	@ViewInject(R.id.tvNewsChannelId) private TextView channelIdText;

	@ViewInject(R.id.newslist_daodu_viewpager) private ViewPager viewPager;
	@ViewInject(R.id.newlist_daodu_dotlist) private ViewGroup dotContainer;

	/**
	 * titles, images and popularizeFlags are kept index-aligned, one entry per news item; pages
	 * holds the views the pager adapter shows.
	 */
	private List<View> pages = new ArrayList<View>();
	private List<String> titles = new ArrayList<String>();
	private List<Integer> popularizeFlags = new ArrayList<Integer>();
	private List<String> images = new ArrayList<String>();
	private ViewPagerAdapter pagerAdapter;

	private int newsCount;

	private long lastModifyTime;
	private HttpUtils httpUtils9;
	private ImageView indicator;
	private ImageView[] indicators;
	private DbUtils dbUtils2;

	/**
	 * 频道编号，用于请求参数和缓存键
	 */
	private int channelIndex = 1;
	/**
	 * 频道id，来自参数
	 */
	private int channelId;

	private String timeKey;
	private String countKey;
	private final String keyPrefix = "_daodu_";
	private String channelKey;

	void bindNewsData(DaoduJson json) {
		// The stored count and time for this channel are overwritten before the items are read, so
		// the next request sends this response's last-modify time.
		newsCount = json.getTotal();
		preferences.put(countKey, newsCount);
		preferences.put(timeKey, json.getLastModify());

		List<DaoduNews> newsList = json.getData();
		// Only as many items as both the total and the list allow are used: total 5 with 3 items
		// gives 3, and a null list gives none.
		int count = newsList == null ? 0 : Math.min(newsCount, newsList.size());
		for (int i = 0; i < count; i++) {
			DaoduNews daoduNews = newsList.get(i);
			String title = daoduNews.getTitle();
			String image = daoduNews.getGuideimage();
			int isPopularize = daoduNews.getIs_popularize();

			titles.add(title);
			images.add(image);
			popularizeFlags.add(isPopularize);

			try {
				// A failed save is only printed, so the item still appears on screen.
				dbUtils2.save(daoduNews);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		addPageViews();
	}

	private void initCacheKeys(String channelKey) {
		// For channel key 3 the preference keys are daoduTime3 and daoduCount3; missing entries
		// give 0 for both.
		timeKey = "daoduTime" + channelKey;
		countKey = "daoduCount" + channelKey;
		lastModifyTime = preferences.getLong(timeKey, 0);
		newsCount = preferences.getInt(countKey, 0);
	}

	private void requestNews(String channelKey, long lastModifyTime) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("channelId", channelKey);
		params.addBodyParameter("lastModify", lastModifyTime + "");
		httpUtils9.send(HttpMethod.POST, "http://api.portal.example/app_api/yh/get_news_ads", params, new ChannelListCallBack(this));
	}

	private void setupViewPager() {
		// The lists must be replaced before the adapter is built, since the adapter is given the
		// new pages list.
		resetLists();
		channelKey = buildChannelKey();
		dbUtils2 = DbManager.getDbUtils(activity);
		initCacheKeys(channelKey);
		// The pager adapter is created after this send; it has to exist by the time the response
		// adds pages, because addPageViews notifies it.
		requestNews(channelKey, lastModifyTime);

		pagerAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private void showTitle(int position) {
		// With no titles, as before any data arrives, the caption is left unchanged.
		if (position < 0 || position >= titles.size()) {
			return;
		}
		descriptionText.setText(titles.get(position));
		descriptionImage.setImageResource(R.drawable.tuiguang);
	}

	private void resetLists() {
		pages = new ArrayList<View>();
		titles = new ArrayList<String>();
		popularizeFlags = new ArrayList<Integer>();
		images = new ArrayList<String>();
		dotContainer.removeAllViews();
	}

	private void updateIndicators(int position) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == position) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	private String buildChannelKey() {
		return channelIndex + "";
	}

	final void loadFromDb() {
		List<DaoduNews> list = null;
		try {
			list = dbUtils2.findAll(DaoduNews.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (list == null) {
			return;
		}

		for (int i = 0; i < list.size(); i++) {
			DaoduNews daoduNews = list.get(i);
			String title = daoduNews.getTitle();
			String image = daoduNews.getGuideimage();
			int isPopularize = daoduNews.getIs_popularize();

			titles.add(title);
			images.add(image);
			popularizeFlags.add(isPopularize);
		}
		addPageViews();
	}

	private void addPageViews() {
		// The page count is capped by the stored total, so rows beyond it in the lists get no
		// page.
		int count = Math.min(newsCount, images.size());
		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(activity).inflate(R.layout.layout_daodu, null);
			ImageView daoduImage = (ImageView) view.findViewById(R.id.layout_daodu_img);

			bitmapUtils.display(daoduImage, images.get(i));

			pages.add(view);
			pagerAdapter.notifyDataSetChanged();
		}
		createIndicators();
		showTitle(0);
	}

	private void createIndicators() {
		// One dot per page; the first starts focused to match the pager's first page.
		indicators = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			indicator = new ImageView(activity);
			indicator.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(10, 10));
			params.leftMargin = 10;
			params.rightMargin = 10;
			indicators[i] = indicator;
			if (i == 0) {
				indicator.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicator.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			dotContainer.addView(indicator, params);
		}
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取频道id
		if (getArguments() != null) {
			// Without arguments, or without this key, channelId stays 0.
			channelId = getArguments().getInt("channel_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_channel, container, false);
		ViewUtils.inject(this, rootView);
		// 显示页面id
		channelIdText.setText("channelId = " + channelId);

		httpUtils9 = new HttpUtils(8000, SystemUtils.getSystemInfo(this.getContext()));
		// channelIndex must be set before setupViewPager, because the channel key, preference keys
		// and request all derive from it.
		channelIndex = channelId;
		setupViewPager();
		return rootView;
	}

	@Override
	public void refreshView() {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Moves the focused dot and the caption to the newly selected page.
		updateIndicators(position);
		showTitle(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
