/*
 * Shows a banner pager of guide images for one of four numbered columns, with previous and next
 * buttons to step between them. loadColumn clears the lists and dots, opens a database for the
 * column, reads the cached time and count from prefs and posts a request carrying that time.
 * NewsListUpdateCallback receives this activity. applyDaoduJson fills the lists from a parsed
 * reply and saves each item, while loadFromDb fills them from saved rows. Both then call
 * buildPages, which makes one page and one dot per item and shows the first title. onPageSelected
 * keeps the dot and the title in step with the pager.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.DaoduJson;
import com.obrenia.yongpai.zhukun.Model.DaoduNews;
import com.obrenia.yongpai.zhukun.adapter.ViewPagerAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目新闻列表页面
 *
 */
public class NewsListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	@ViewInject(R.id.daodu_rl_shuoming)
	RelativeLayout shuomingLayout;
	@ViewInject(R.id.daodu_shuoming_tv)
	private TextView shuomingText;

	@ViewInject(R.id.newslist_daodu_viewpager)
	private ViewPager viewPager;

	@ViewInject(R.id.newlist_daodu_dotlist)
	private ViewGroup dotList;
	
	 @ViewInject(R.id.tv_column_now)
	 private TextView columnText;//栏目序列

	private ImageView[] indicators; // 存放小圆点ImageView的数组
	private ImageView currentIndicator; // 小圆点ImageView

	private List<View> pageViews = new ArrayList<View>(); // 存放View的数组,就是viewpager的各个页面View
	private List<String> titles = new ArrayList<String>(); // 存放滚动标题文字
	private List<Integer> popularizeFlags = new ArrayList<Integer>(); // 是否推广标志
	private List<String> images = new ArrayList<String>(); // 滚动图片的数组

	private int totalCount; // 该列表项总共数目

	private ViewPagerAdapter pagerAdapter; // viewpager适配器

	private long lastModify; // 缓存数据的最后时间，从缓存中获取
	private String columnId; // 栏目ＩＤ
	private String timeKey;
	private String countKey;
	/**
	 * Kept within 1–4 by onClick, and also used as the channel id and as the key suffix.
	 */
	private int columnIndex = 1;
	
	private final String daoduPrefix = "_daodu_";
	private DbUtils dbUtils3;

	private HttpUtils httpUtils10;
	@OnClick({R.id.bt_previous_column,R.id.bt_next_column})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.bt_previous_column:
			// Steps only while inside 1–4; at either end a toast is shown and nothing reloads.
			if(columnIndex>1){
				columnIndex--;
				loadColumn();
			}else{
				ToastUtils.showText(this, "已经是最第一个栏目");
			}
			break;
		case R.id.bt_next_column:
		   if(columnIndex<4){
			   columnIndex++;
			   loadColumn();
		   }else{
			   ToastUtils.showText(this, "已经是最后一个栏目");
		   }
		   
		}  
		// Runs for both buttons, even when the index did not change.
		columnText.setText(columnIndex+"");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news_list_zhukun);
		ViewUtils.inject(this);
		httpUtils10 = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
		loadColumn();
	}
	@Override
	protected String getTitleText() {
		return "新闻";
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	private void loadColumn() {
		// The lists are replaced by new objects rather than cleared, which is why loadColumn
		// builds a fresh adapter over the new pageViews below.
		resetLists();
		
		columnId = getColumnKey();
	
		//切换栏目以创建新表
		dbUtils3 = DbUtils.create(this, "YongPai_Db__daodu_" + columnId);
		
		
		// Must run before requestAds, because lastModify is read here and then sent.
		loadCacheKeys(columnId);   //加载数据时间，总数

		requestAds(columnId, lastModify); // 获取滚动图片 ,lastModify

		
		// Set up right after sending, before any reply arrives, since buildPages calls
		// notifyDataSetChanged on this adapter.
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this); // 监听也在activity实现
		
	}
	private void resetLists() {
		pageViews = new ArrayList<View>();
		titles = new ArrayList<String>();
		popularizeFlags = new ArrayList<Integer>();
		images = new ArrayList<String>();
		dotList.removeAllViews();
		shuomingLayout.setVisibility(View.VISIBLE);
	}
	private String getColumnKey() {
		return String.valueOf(columnIndex);
	}
	private void loadCacheKeys(String id) {
		timeKey = "daoduTime" + id;
		countKey = "daoduCount" + id;
		// With nothing cached, both default to 0, so a column's first request sends lastModify 0.
		lastModify = prefs.getLong(timeKey, 0);
		totalCount = prefs.getInt(countKey, 0);

	}
	private void requestAds(String id, long lastModify) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("channelId", id);
		params.addBodyParameter("lastModify", lastModify + "");

		httpUtils10.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_news_ads",
				params, new NewsListUpdateCallback(this));
	}
	final void applyDaoduJson(DaoduJson json) {
		totalCount = json.getTotal();
		// Stored under the column's keys so the next loadCacheKeys for this column reads them
		// back.
		prefs.put(countKey, totalCount);
		prefs.put(timeKey, json.getLastModify());

		List<DaoduNews> list = json.getData();
		// Loops to total, not to the list size, so the data list must hold at least total items;
		// total 5 reads indices 0–4.
		for (int i = 0; i < totalCount; i++) {
			DaoduNews daodu = list.get(i);
			String title = daodu.getTitle();
			String guideimage = daodu.getGuideimage();
			int isPopularize = daodu.getIs_popularize();

			titles.add(title);
			images.add(guideimage);
			popularizeFlags.add(isPopularize);

			// A failed save is only logged, and the item is still shown.
			try {
				dbUtils3.save(daodu);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		buildPages();
	}
	/**
	 * Takes the page count from totalCount as read from prefs, so buildPages expects at least that
	 * many saved rows.
	 */
	final void loadFromDb() {

		List<DaoduNews> list = null;
		try {
			list = dbUtils3.findAll(DaoduNews.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < list.size(); i++) {
			DaoduNews daodu = list.get(i);

			String title = daodu.getTitle();
			String guideimage = daodu.getGuideimage();
			int isPopularize = daodu.getIs_popularize();

			titles.add(title);
			images.add(guideimage);
			popularizeFlags.add(isPopularize);
		}

		buildPages();
	}


	private void buildPages() {
		// titles, images and popularizeFlags are parallel lists, so index i means the same item in
		// each.
		for (int i = 0; i < totalCount; i++) {
			View layout = LayoutInflater.from(this).inflate(
					R.layout.layout_daodu, null);
			ImageView imageView = (ImageView) layout
					.findViewById(R.id.layout_daodu_img);

			// bitmapUtils comes from BaseActivity and loads the image URL into the page's view.
			bitmapUtils.display(imageView, images.get(i));

			pageViews.add(layout);
			pagerAdapter.notifyDataSetChanged();
		}

		buildIndicators();

		// Shows the first title to match the first dot, which buildIndicators marks as focused.
		showTitle(0);
	}

	private void buildIndicators() {
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			currentIndicator = new ImageView(this);
			// addView below passes its own params, which replace these, so each dot ends up 10×10
			// px with 10 px side margins.
			currentIndicator.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(10, 10));
			params.leftMargin = 10;
			params.rightMargin = 10;
			indicators[i] = currentIndicator;
			if (i == 0) {
				currentIndicator
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				currentIndicator
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			dotList.addView(currentIndicator, params);
		}
	}

	private void showTitle(int position) {
		shuomingText.setText(titles.get(position));
	}

	// 页面切换时更新小圆点和标题
	@Override
	public void onPageSelected(int position) {
		highlightIndicator(position);
		showTitle(position);
	}

	/**
	 * Only the dot at position gets the focused drawable; all the others get the unfocused one.
	 */
	private void highlightIndicator(int position) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == position) {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}


	

	/**
	 * Required by OnPageChangeListener; this screen only reacts to onPageSelected.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
