/*
 * Shows one news channel as a pull-to-refresh list. onCreateView builds the view once per channel
 * id; initView wires the list listeners and adapter, fills newsList from the cached first page,
 * and fetches fresh data when the fragment is visible. loadChannelNews posts the first-page
 * request and the ads request, while loadMore posts the next page or, offline, reads the next
 * cached page. newsList, daoduNewsList and the parent's newsStatusList are held by
 * NewsListAdapter, which renders from them. pageNo is shared by the refresh, load-more and cache
 * paths.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrenia.yongpai.adapter.NewsListAdapter;
import com.obrenia.yongpai.bean.ChannelItem;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.bean.NewsAcross;
import com.obrenia.yongpai.bean.NewsStatus;
import com.obrenia.yongpai.beanJson.PageJson;
import com.obrenia.yongpai.cache.PageCache;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.XFooterView;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.BeanJson.DaoduJson;
import com.obrenia.yongpai.zhukun.Model.DaoduNews;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻频道页
 */
public class NewsChannelFragment2 extends BaseFragment {

	/**
	 * Request code that openNewsDetail passes to startActivityForResult.
	 */
	public static int REQUEST_NEWS_DETAIL = 1201;

	@ViewInject(R.id.lv_news)
	PullToRefreshListView pullRefreshList;

	ChannelItem channel;// 频道信息
	NewsListAdapter newsAdapter;
	List<News> newsList;

	List<DaoduNews> daoduNewsList;
	List<NewsStatus> newsStatusList;// 浏览状态

	boolean hasMore;// 是否有更多数据可以加载
	boolean loading;// 是否正在加载

	/**
	 * Reset to 1 by refreshNewsList and pre-incremented by both load-more paths, so one refresh
	 * followed by two load-mores leaves it at 3.
	 */
	int pageNo = 1;// 最后加载的页码

	/**
	 * Cache named "channel" plus the channel id and read by page number; page 1 seeds the list in
	 * initView.
	 */
	PageCache channelCache;

	XFooterView footerView;

	// 最后一次刷新频道列表的时间
	public long lastRefreshTime = 0;

	Handler handler = new Handler();

	private HttpHandler refreshHandler;
	private HttpHandler loadMoreHandler;
	private HttpHandler adsHandler;

	private NewsAcross across;

	/**
	 * Copies the cross item's fields into a News with display mode 3 so the adapter can render it
	 * as an ordinary row; initView inserts it at index min(4, size).
	 */
	News convertToNews(NewsAcross newsAcross){
		News news = new News();
		news.setNewsid(newsAcross.getNewsid());
		news.setTitle(newsAcross.getTitle());
		news.setUpdatetime(newsAcross.getUpdatetime());
		news.setTb1(newsAcross.getTb1());
		news.setTime(newsAcross.getTime());
		news.setDisplaymode(3);
		news.setLabel(newsAcross.getLabel());
		news.setLabelColor(newsAcross.getLabelColor());
		news.setAdid(newsAcross.getAdid());
		return news;
	}

	/**
	 * Gets the generic type from NewsPageTypeToken so Gson keeps the List<News> element type
	 * inside PageJson; callers check the result for null.
	 */
	PageJson<List<News>> parseNewsPage(String json) {
		return new Gson().fromJson(json,
				new NewsPageTypeToken(this).getType());
	}

	/**
	 * Replaces this channel's stored rows by deleting every row with its channelId and then saving
	 * each new item stamped with that id. A DbException is only printed, and the in-memory list
	 * and the saved time are still updated.
	 */
	void saveDaoduNews(DaoduJson daoJson) {
		List<DaoduNews> newsData = daoJson.getData();
		try {
			// clear first
			dbUtils.delete(
					DaoduNews.class,
					WhereBuilder.b("channelId", "=",
							channel.getId()));
			// then save
			if (newsData != null && !newsData.isEmpty()) {
				for (DaoduNews n : newsData) {
					n.setChannelId(channel.getId());
					dbUtils.save(n);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// Cleared before refilling so the in-memory list matches the response; a null data list
		// leaves it empty.
		daoduNewsList.clear();
		if (newsData != null) {
			daoduNewsList.addAll(newsData);
		}

		// save current lastModify time
		preferences.put("daoduTime" + channel.getId(), daoJson.getLastModify());
	}
	/**
	 * Posts the channel id as a form field and lets DaoduCallBack handle the reply; the handle
	 * goes into adsHandler so stopRequests can cancel it.
	 */
	private void loadNewsAds(final Integer channelId, final long lastModify){
		RequestParams params = new RequestParams();
		params.addBodyParameter("channelId", channelId + "");
		adsHandler = httpUtils.send(HttpRequest.HttpMethod.POST, "http://news-api.example/api/get_news_ads", params, new DaoduCallBack(this));
	}

	/**
	 * One default drawable is used both while an image loads and when it fails.
	 */
	private void initImageConfig() {
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		Drawable default_icon = SystemUtils.getDrawable(activity,
				R.drawable.default_news_img_1);
		config.setLoadFailedDrawable(default_icon);
		config.setLoadingDrawable(default_icon);
		bitmapUtils.configDefaultDisplayConfig(config);
	}

	private void initView() {
		initImageConfig();

		ListView list = pullRefreshList.getRefreshableView();

		// setup footer
		footerView = new XFooterView(activity);
		// The footer starts in state 0 and hidden, and is added as not selectable so taps on it do
		// not reach the item click listener.
		footerView.setState(0);
		footerView.hide();
		list.addFooterView(footerView, null, false);

		list.setDivider(getResources().getDrawable(R.drawable.divider_x));
		pullRefreshList.setOnPullEventListener(new LastUpdateListener(this));
		pullRefreshList.setOnRefreshListener(new PullDownRefreshListener(this));
		pullRefreshList.setOnLastItemVisibleListener(new PullUpLoadMoreListener(this));

		String adDetail = channel.getAd_detail();
		String tip = "";
		// With a sponsor name the label reads "本栏目由…独家冠名"; otherwise adDetail, which is then null
		// or empty, is used unchanged.
		if(!TextUtils.isEmpty(adDetail)){
			tip = "本栏目由" + channel.getAd_detail() + "独家冠名";
		}else{
			tip = adDetail;
		}
		pullRefreshList.getLoadingLayoutProxy().setPullLabel(tip);

		daoduNewsList = new ArrayList<DaoduNews>();
		// 获取当前用户的阅读信息
		newsStatusList = ((NewsFragment) getParentFragment())
				.getNewsStatusList();

		across = new NewsAcross();
		// The adapter keeps references to these lists, so later changes appear after
		// notifyDataSetChanged.
		newsAdapter = new NewsListAdapter(activity, bitmapUtils, channel,
				newsList, daoduNewsList, newsStatusList,across);
		list.setAdapter(newsAdapter);

		pullRefreshList.setOnItemClickListener(new NewsItemClickListener(this, list));

		// 查找是否有缓存数据
		PageJson<List<News>> page = parseNewsPage(channelCache.get(1));
		if (page != null) {
			List<News> data = page.getData();
			if (data != null && !data.isEmpty()) {
				newsList.clear();
				newsList.addAll(data);
				NewsAcross pageAcross = page.getAcross();
				if(pageAcross!=null) {
					News news = convertToNews(pageAcross);
					newsList.add(Math.min(4, newsList.size()),news);
				}
				// 加载道读数据
				loadDaoduFromDb();
				newsAdapter.notifyDataSetChanged();
			}
		}

		// Only the visible page fetches right away, so off-screen pages in the pager send no
		// request here.
		if (getUserVisibleHint()) {
			loadChannelNews();
		}

	}

	/**
	 * Asks for page 1 with 20 items and the stored "news_lastmodify_" value for this channel, "0"
	 * if none is stored.
	 */
	private void refreshNewsList() {
		pageNo = 1;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channelid", channel.getId());
		map.put("pageNo", pageNo);
		map.put("pageSize", 20);
		map.put("lastModify", preferences.getString("news_lastmodify_" + channel.getId(), "0"));
		LogUtils.w("freshNewsList=============" + pageNo+"===="+preferences.getString("news_lastmodify_" + channel.getId(), "0"));
		refreshHandler = httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://news-api.example/api/get_news_list", HttpHelper
						.buildParams(map), new NewsListCallBack(this));
	}

	private void loadMoreNewsList() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channelid", channel.getId());
		// Pre-incremented so the request asks for the page after the last one loaded.
		map.put("pageNo", ++pageNo);
		map.put("pageSize", 20);
		map.put("lastModify", preferences.getString("news_lastmodify_" + channel.getId(), "0"));
		LogUtils.w("loadMoreNewsList=============" + pageNo + "====" + preferences.getString("news_lastmodify_" + channel.getId(), "0"));
		loadMoreHandler = httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://news-api.example/api/get_news_list", HttpHelper
						.buildParams(map), new NewsMoreCallBack(this));
	}

	/**
	 * Cancels whichever requests are in flight, ends the pull animation, resets the footer and
	 * redraws. footerView must already exist, so initView has to have run.
	 */
	final void stopRequests() {
		if (refreshHandler != null) {
			refreshHandler.cancel(true);
		}
		if (loadMoreHandler != null) {
			loadMoreHandler.cancel(true);
		}
		if (adsHandler != null) {
			adsHandler.cancel(true);
		}
		if (pullRefreshList != null) {
			pullRefreshList.onRefreshComplete();// 停止下拉刷新样式
		}
		footerView.setState(0);
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * Replaces the list only when the database returns rows; on an error or an empty result the
	 * current items stay.
	 */
	final void loadDaoduFromDb() {
		List<DaoduNews> news = null;
		try {
			news = dbUtils.findAll(Selector.from(DaoduNews.class).where("channelId", "=",
					channel.getId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (news != null && !news.isEmpty()) {
			daoduNewsList.clear();
			daoduNewsList.addAll(news);
		}
	}

	/**
	 * Passes id, title, image (tb1) and topic id to the detail screen.
	 */
	public void openNewsDetail(News news) {
		Intent intent = new Intent(activity, NewsDetailActivity.class);
		intent.putExtra("news_id", news.getNewsid());
		intent.putExtra("news_title", news.getTitle());
		intent.putExtra("news_img", news.getTb1());
		intent.putExtra("topic_news_id", news.getTopicid());
		startActivityForResult(intent, REQUEST_NEWS_DETAIL);
	}

	/**
	 * 加载最新数据
	 */
	public void loadChannelNews() {
		// Online, both flags are reset and the list and ads requests go out together; offline,
		// ErrorRetryRunner is started on a new thread.
		if (SystemUtils.isNetworkAvailable(activity)) {
			hasMore = false;
			loading = false;
			refreshNewsList();
			// 加载广告
			loadNewsAds(channel.getId(), preferences.getLong("daoduTime" + channel.getId(), 0L));
		} else {
			new Thread(new ErrorRetryRunner(this)).start();
		}
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		// 网络正常
		if (SystemUtils.isNetworkAvailable(activity)) {
			loadMoreNewsList();
		} else {
			// Offline, pageNo is advanced and that page is read from the cache; its items are
			// appended, or a network-error toast is shown if it is missing or empty.
			PageJson<List<News>> page = parseNewsPage(channelCache
					.get(++pageNo));
			if (page != null) {
				List<News> data = page.getData();
				// 有缓存数据
				if (data != null && !data.isEmpty()) {
					newsList.addAll(data);
				} else {
					ToastUtils.showResId(activity, R.string.toast_error_network);
				}
			} else {
				ToastUtils.showResId(activity, R.string.toast_error_network);
			}

			// Ends the refresh UI and redraws so appended cache items appear.
			stopRequests();
		}
	}

	/**
	 * 返回频道
	 */
	public ChannelItem getChannel() {
		return channel;
	}

	/**
	 * 判断频道是否已"过期",并标识应该刷新数据
	 */
	public void refreshIfStale() {
		// Earlier requests are always stopped, even if no refresh follows.
		stopRequests();// 停止之前的请求
		// 超过5分钟未刷新, 则自动刷新
		long current = System.currentTimeMillis();
		// 300000 ms is 5 minutes; with lastRefreshTime still 0 the first call always counts as
		// stale.
		if (current - lastRefreshTime > 300000) {
			if (pullRefreshList != null) {
				new Thread(new DelayedRefreshRunner(this)).start();
			}
		}
	}

	@Override
	public void loadData() {
	}

	@Override
	public void refreshView() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (NewsDetailActivity.resultCodeBack == resultCode){

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container no view is created.
		if (container == null) {
			return null;
		}

		ChannelItem channelItem = (ChannelItem) getArguments().getSerializable(
				"channel");
		// The view is rebuilt only when none exists or the channel id changed; otherwise the
		// cached rootView and its list state are reused.
		if (rootView == null || channel == null
				|| channel.getId() != channelItem.getId()) {
			channel = channelItem;
			rootView = inflater.inflate(R.layout.fragment_news_channel,
					container, false);
			ViewUtils.inject(this, rootView);
			channelCache = PageCache.create(activity, "channel"
					+ channel.getId());

			newsList = new ArrayList<News>();

			initView();
		}

		// A reused rootView may still sit in its old parent, and adding a view that has a parent
		// throws, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		LogUtils.w(pageName + ":" + channel.getName() + "======onCreateView");
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The statistics page name joins pageName and the channel name; onPause ends the same
		// name.
		StatService.onPageStart(activity, pageName+channel.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, pageName+channel.getName());
	}
}
