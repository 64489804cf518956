/*
 * Lists the news of one category in a pull-to-refresh XListView, ten per page. onCreate reads the
 * id and title extras, injects the list and requests page 1. onRefresh clears items and restarts
 * at page 1, onLoadMore asks for the next page, and SimpleListLoadCallback handles each reply.
 * items and adapter are package fields shared with classes in this package.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowSimpleXListActivity extends BaseActivity implements
		OnRefreshLoadListener {
	@ViewInject(R.id.simpxlist)
	XListView xListView;
	private int pageIndex;
	private String newsId;
	String newsTitle;
	private final String titleKey = "title";
	private final String valueKey = "value";
	final int pageSize = 10;
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	SimpleAdapter adapter;

	/**
	 * Shows the loading dialog for every page. The page size of 10 is fixed in the URL, so page 2
	 * ends with "&pageSize=10&pageNo=2".
	 */
	private void requestNews(int pageNo) {
		loadingDialog.setMessage("正在加载...");
		loadingDialog.show();
		RequestParams params = new RequestParams();
		httpUtils.send(
				HttpMethod.POST,
				"http://portal.example/it/news.jsp?" + "id=" + newsId
						+ "&pageSize=10&pageNo=" + pageNo, params,
				new SimpleListLoadCallback(this));
	}

	private void readNewsId(Intent intent) {
		newsId = intent.getStringExtra("id");
	}

	private void readNewsTitle(Intent intent) {
		newsTitle = intent.getStringExtra("title");
	}

	/**
	 * Stops both indicators together, whichever gesture started the load.
	 */
	final void onLoadFinished() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}

	private void setupListView() {
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime("2");
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	// 标题
	@Override
	protected String getTitleText() {
		return newsTitle;
	}

	// 下拉刷新时从第一页重新请求
	@Override
	public void onRefresh() {
		// Clears the items and restarts at page 1. The spinners stop when the answer arrives.
		xListView.setPullLoadEnable(true);
		items.clear();
		// adapter is only declared in this class and starts null, hence the check.
		if (adapter != null) adapter.notifyDataSetChanged();
		pageIndex = 1;
		requestNews(pageIndex);
	}

	// 加载更多的时候调用,同样发出请求
	@Override
	public void onLoadMore() {
		// Raised before sending, so the first load-more after page 1 asks for page 2.
		pageIndex++;
		requestNews(pageIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readNewsTitle(getIntent());
		// The id must be read before requestNews, which puts newsId in the URL.
		readNewsId(getIntent());
		pageIndex = 1;
		setContentView(R.layout.activity_showsimplexlist);
		// Injection must follow setContentView so xListView is set before setupListView uses it.
		ViewUtils.inject(this);
		requestNews(pageIndex);
		setupListView();
	}

}
