/*
 * Lists job postings for the area code passed in the starting intent, one page at a time. initList
 * resets the page to 1, empties the shared results list, binds a GanweiAdapter to it and starts
 * the first load. Each load runs a JobAreaQueryRunnable on a new thread, and onLoadMore asks for
 * more pages while loadFinished stays false. appendResults adds new rows and refreshes the
 * adapter.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.obrenia.yongpai.JobPart.adapter.GanweiAdapter;
import com.obrenia.yongpai.JobPart.adapter.OnLoadMoreListener;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class JobAreaQueryListActivity extends JobBaseActivity implements
		OnLoadMoreListener {
	@ViewInject(R.id.lv_job_area_query)
	ListView listView;

	/**
	 * The adapter holds this same list, so the list is cleared and extended in place and never
	 * replaced.
	 */
	List<GanweiDetailBean> results = new ArrayList<GanweiDetailBean>();
	GanweiAdapter adapter;
	String areaCode;
	int page = 1;

	/**
	 * Package-private, like page and handler, so other classes in this package can read and change
	 * it. Within this class it is only read.
	 */
	boolean loadFinished;

	Handler handler = new JobAreaQueryHandler(this);

	// Accessor used by the helper classes of this activity
	static void appendResults(JobAreaQueryListActivity activity, List list) {
		activity.appendResults(list);
	}

	@Override
	protected String getTitleText() {
		return "按地区查询";
	}

	private void initList() {
		loadingDialog.show();
		page = 1;
		results.clear();
		adapter = new GanweiAdapter(this, R.layout.item_query_list, results);
		adapter.setLoadMoreListener(this);
		listView.setAdapter(adapter);
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_area_query_list);
		ViewUtils.inject(this);
		// Null when the intent has no "area_code" extra. It is read before initList starts the
		// first load.
		areaCode = getIntent().getStringExtra("area_code");
		initList();
	}

	private void loadData() {
		new Thread(new JobAreaQueryRunnable(this)).start();
	}

	@Override
	public void onLoadMore() {
		// Once loadFinished is true, further scroll-to-end calls start no new threads.
		if (!loadFinished)
			loadData();
	}

	private void appendResults(List<GanweiDetailBean> objects) {
		results.addAll(objects);
		// Adapter changes must be reported on the main thread, so this has to run there and not on
		// a loader thread.
		adapter.notifyDataSetChanged();
	}
}
