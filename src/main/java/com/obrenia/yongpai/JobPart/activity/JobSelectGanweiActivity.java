/*
 * Lets the user pick a job type from a list of groups with their sub types. onCreate starts a
 * GanweiLoadTask on a worker thread. loadChildren starts one GongZhongDetailTask per group,
 * passing its index, and renderList inflates a header for each group followed by its child rows.
 * Entry i of childrenLists holds the children of group i. When a screen started with request code
 * 101 returns RESULT_OK, its "gongzhong" bean becomes this screen's result and the screen closes.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class JobSelectGanweiActivity extends JobBaseActivity {
	@ViewInject(R.id.ll_content)
	LinearLayout contentContainer;

	/**
	 * Package-private so other classes in this package can fill it. It must stay index-aligned
	 * with childrenLists.
	 */
	List<GongZhongBean> groups = new ArrayList<GongZhongBean>();
	List<ArrayList<GongZhongBean>> childrenLists = new ArrayList<ArrayList<GongZhongBean>>();

	Handler handler = new SelectGanweiHandler(this);

	@Override
	protected String getTitleText() {
		return "选择岗位";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_select_ganwei);
		ViewUtils.inject(this);
		loadGroups();
	}

	private void setGroupTitle(LinearLayout child, String title) {
		TextView titleView = (TextView) child
				.findViewById(R.id.tv_item_job_select_group);
		titleView.setText(title);
	}

	private void setChildTitle(LinearLayout child, String title) {
		TextView titleView = (TextView) child
				.findViewById(R.id.tv_item_job_select_child);
		titleView.setText(title);
	}

	private void loadGroups() {
		// Both lists are cleared together so their indexes stay aligned before the new load.
		groups.clear();
		childrenLists.clear();
		new Thread(new GanweiLoadTask(this)).start();
	}

	/**
	 * Starts a separate thread per group and passes the group index i to each task. The threads
	 * run in parallel, so they can finish in any order.
	 */
	final void loadChildren() {
		for (int i = 0; i < groups.size(); i++) {
			new Thread(new GongZhongDetailTask(this, i)).start();
		}
	}

	final void renderList() {
		for (int i = 0; i < groups.size(); i++) {
			LinearLayout groupView = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.item_job_select_ganwei_grop, null);
			// The divider is hidden on the first group only, so dividers appear only between
			// groups.
			if (i == 0) {
				LinearLayout divide = (LinearLayout) groupView
						.findViewById(R.id.ll_item_job_divide);
				divide.setVisibility(View.GONE);
			}
			setGroupTitle(groupView, groups.get(i).getTitle());
			contentContainer.addView(groupView);
			// The check on childrenLists.size() ends the loop for a group that has no child list
			// yet, so that group shows only its header. For example, with 3 groups and 2 child
			// lists, group 2 gets no rows.
			for (int j = 0; i < childrenLists.size()
					&& j < childrenLists.get(i).size(); j++) {
				GongZhongBean bean = childrenLists.get(i).get(j);
				LinearLayout childView = (LinearLayout) LayoutInflater.from(
						this).inflate(R.layout.item_job_select_child, null);
				// The arrow is made invisible and not gone, so the title keeps its position in the
				// row.
				if (bean.getCount() == 0) {
					ImageView iv = (ImageView) childView
							.findViewById(R.id.item_job_select_arrow);
					iv.setVisibility(View.INVISIBLE);
				}
				setChildTitle(childView, bean.getTitle());
				childView.setOnClickListener(new ConfirmClickListener(this,
						bean));

				contentContainer.addView(childView);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result code is ignored, and this screen stays open.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			GongZhongBean ganweiBean = (GongZhongBean) data
					.getSerializableExtra("gongzhong");
			bundle.putSerializable("gongzhong", ganweiBean);
			resultIntent.putExtras(bundle);
			this.setResult(Activity.RESULT_OK, resultIntent);
			finish();
		}
	}
}
