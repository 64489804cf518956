/*
 * Shows the job type passed in the "ganwei" extra either as a list of its sub types or as paged
 * job results. In initView, a bean whose getCount returns 0 goes straight to a results query with
 * its code. Any other count loads the sub types on a worker thread and shows them as clickable
 * rows. setViewMode picks which container is visible, and the static accessors let other classes
 * in this package call the private methods.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.adapter.GanweiAdapter;
import com.obrenia.yongpai.JobPart.adapter.OnLoadMoreListener;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class JobQueryListActivity extends JobBaseActivity implements
		OnLoadMoreListener {

	@ViewInject(R.id.lv_job_query)
	ListView listView;
	@ViewInject(R.id.ll_job_gz)
	LinearLayout gzContainer;

	private GanweiAdapter adapter;
	private List<GanweiDetailBean> results = new ArrayList<GanweiDetailBean>();
	private List<GongZhongBean> gongzhongList = new ArrayList<GongZhongBean>();
	/**
	 * Set once in initView: true when the screen opened with sub types.
	 */
	boolean hasSubJobs;

	/**
	 * Read from the "is_from_gr" extra. When true, showChildren hides the arrow on each sub type
	 * row.
	 */
	boolean fromGr;

	Handler handler = new QueryListHandler(this);

	/**
	 * Set in initView when the bean has no sub types. onLoadMore passes this field to every new
	 * GanweiQueryTask.
	 */
	String queryCode;

	int page = 1;

	/**
	 * 0 shows the sub type container and any other value shows the result list. initView uses 1
	 * for results.
	 */
	int viewMode = 0;

	boolean loadFinished;

	// Accessors used by the helper classes of this activity
	static void setViewMode(JobQueryListActivity activity, int mode) {
		activity.setViewMode(mode);
	}

	static void showChildren(JobQueryListActivity activity, List list) {
		activity.showChildren(list);
	}

	static void loadResults(JobQueryListActivity activity, String code) {
		activity.loadResults(code);
	}

	static void appendResults(JobQueryListActivity activity, List list) {
		activity.appendResults(list);
	}

	@Override
	protected String getTitleText() {
		return "按岗位查询";
	}

	private void initView() {
		GongZhongBean bean = (GongZhongBean) getIntent().getSerializableExtra(
				"ganwei");
		fromGr = getIntent().getBooleanExtra("is_from_gr", false);
		adapter = new GanweiAdapter(this, R.layout.item_query_list, results);
		adapter.setLoadMoreListener(this);
		listView.setAdapter(adapter);
		// For example, a count of 0 gives mode 1 and an immediate results query, while a count of
		// 5 gives mode 0 and a sub type load.
		if (bean.getCount() == 0) {
			loadingDialog.show();
			viewMode = 1;
			hasSubJobs = false;
			queryCode = bean.getCode();
			loadResults(bean.getCode());
		} else {
			loadChildren(bean);
			viewMode = 0;
			hasSubJobs = true;
		}
		// Applied after the branch, so visibility already matches the chosen mode before any data
		// arrives.
		setViewMode(viewMode);
	}

	// Mode 0 shows the sub job types, any other mode shows the result list
	private void setViewMode(int mode) {
		viewMode = mode;
		if (mode == 0) {
			gzContainer.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			gzContainer.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_query_list);
		ViewUtils.inject(this);
		initView();
	}

	@Override
	protected View createBackButton() {
		ImageView backView = new ImageView(this);
		backView.setImageResource(R.drawable.back_white_n);
		backView.setScaleType(ImageView.ScaleType.CENTER);
		backView.setOnClickListener(new BackClickListener(this));
		return backView;
	}

	private void loadResults(String queryCode) {
		// The list is emptied and the adapter told before the task starts, so rows from an earlier
		// query disappear right away.
		results.clear();
		adapter.notifyDataSetChanged();
		new Thread(new GanweiQueryTask(this, queryCode)).start();
	}

	@Override
	public void onLoadMore() {
		// The next page is added below the earlier ones.
		if (!loadFinished) {
			new Thread(new GanweiQueryTask(this, queryCode)).start();
		}
	}

	private void appendResults(List<GanweiDetailBean> objects) {
		results.addAll(objects);
		adapter.notifyDataSetChanged();
	}

	private void showChildren(List<GongZhongBean> objects) {
		// Appends and does not replace, so a second call adds rows below the first set, both in
		// gongzhongList and in the container.
		gongzhongList.addAll(objects);
		for (int i = 0; i < objects.size(); i++) {
			LinearLayout item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.item_job_child, null);
			TextView titleView = (TextView) item
					.findViewById(R.id.tv_child_title);
			titleView.setText(objects.get(i).getTitle());
			// Each row gets its own listener tied to its bean, so a tap passes on the sub type of
			// that row.
			item.setOnClickListener(new GongZhongClickListener(this, objects
					.get(i)));
			if (fromGr)
				((ImageView) item.findViewById(R.id.iv_arrow))
						.setVisibility(View.INVISIBLE);
			gzContainer.addView(item);
		}
	}

	private void loadChildren(GongZhongBean parent) {
		new Thread(new GongZhongQueryTask(this, parent)).start();
	}
}
