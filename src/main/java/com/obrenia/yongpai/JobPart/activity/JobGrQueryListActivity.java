/*
 * Lists job postings that match criteria passed in the starting intent, one page at a time, using
 * the area-query layout. initList binds a GanweiAdapter to the shared results list and packs the
 * extras "sex", "gongzhong_code" and "xueli_level" into one query key. It then shows the loading
 * dialog and starts the first load, a JobGrQueryRunnable on a new thread. onLoadMore asks for
 * later pages while loadFinished stays false.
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

public class JobGrQueryListActivity extends JobBaseActivity implements
		OnLoadMoreListener {
	/**
	 * The id belongs to activity_job_area_query_list, which onCreate also inflates here.
	 */
	@ViewInject(R.id.lv_job_area_query)
	ListView listView;

	List<GanweiDetailBean> results = new ArrayList<GanweiDetailBean>();
	GanweiAdapter adapter;
	int page = 1;

	/**
	 * Built once in initList and not changed anywhere else in this class.
	 */
	String queryKey;
	int sexCode;
	String gongzhongCode;
	int xueliLevel;

	boolean loadFinished;

	Handler handler = new JobGrQueryHandler(this);

	// Accessor used by the helper classes of this activity
	static void appendResults(JobGrQueryListActivity activity, List list) {
		activity.appendResults(list);
	}

	@Override
	protected String getTitleText() {
		return "按个人查询";
	}

	private void initList() {
		results.clear();
		adapter = new GanweiAdapter(this, R.layout.item_query_list, results);
		adapter.setLoadMoreListener(this);
		listView.setAdapter(adapter);
		sexCode = getIntent().getIntExtra("sex", 0);
		gongzhongCode = getIntent().getStringExtra("gongzhong_code");
		xueliLevel = getIntent().getIntExtra("xueli_level", 0);
		// Query key: sex, job type code and education level joined by "※"
		StringBuilder sb = new StringBuilder();
		// Zero is the default that getIntExtra returns when the extra is absent, so that slot
		// stays empty. For example, sex 1, no gongzhong code and level 3 give "1※※3", and no
		// extras at all give "※※".
		if (sexCode != 0)
			sb.append(sexCode);
		// Both separators are always appended, so each value keeps its position even when earlier
		// values are missing.
		sb.append("※");
		if (gongzhongCode != null)
			sb.append(gongzhongCode);
		sb.append("※");
		if (xueliLevel != 0)
			sb.append(xueliLevel + "");
		queryKey = sb.toString();
		loadingDialog.show();
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_area_query_list);
		ViewUtils.inject(this);
		initList();
	}

	private void loadData() {
		new Thread(new JobGrQueryRunnable(this)).start();
	}

	@Override
	public void onLoadMore() {
		if (!loadFinished)
			loadData();
	}

	private void appendResults(List<GanweiDetailBean> objects) {
		results.addAll(objects);
		adapter.notifyDataSetChanged();
	}
}
