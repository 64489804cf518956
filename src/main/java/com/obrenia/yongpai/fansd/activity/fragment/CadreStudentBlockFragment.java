/*
 * Builds the student section. The first onCreateView inflates the layout, attaches listeners to
 * the comment, learning record, wojian and woxie entries, and requests student info by the mobile
 * number saved in preferences. Later calls reuse the same root view. onResume and onPause report
 * page start and end to StatService under className.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import io.dcloud.H55BDF6BE.R;

public class CadreStudentBlockFragment extends MyBaseFragment {
	LinearLayout myWriteBlock;
	LinearLayout myOpinionBlock;

	private void setupViews(View rootView) {
	}

	// 按手机号请求学员信息
	private void requestStudentInfo(String mobile) {
		// StudentBlockLoadCallback handles the reply and also receives the mobile number.
		loadingDialog.setMessage("正在加载...");
		loadingDialog.show();
		RequestParams params = new RequestParams();
		// The number is appended to the query as is. An empty saved number gives "phoneNum=" with
		// no value.
		httpUtils.send(HttpMethod.POST, "http://portal.example/it/sinfo.jsp?"
				+ "phoneNum=" + mobile, params,
				new StudentBlockLoadCallback(this, mobile));
	}

	private void initClickListeners(View rootView) {
		LinearLayout myCommentBtn = (LinearLayout) rootView
				.findViewById(R.id.student_block_wdpl);
		myCommentBtn.setOnClickListener(new PersonalCommentClickListener(this));

		LinearLayout myVideosLogBtn = (LinearLayout) rootView
				.findViewById(R.id.student_block_wdxxjl);
		myVideosLogBtn.setOnClickListener(new VideoLogClickListener(this));

		// 我的我见
		myOpinionBlock = (LinearLayout) rootView
				.findViewById(R.id.ll_gbxx_my_wojian);
		myOpinionBlock.setOnClickListener(new PersonalWojianClickListener(this));

		// 我的我写
		myWriteBlock = (LinearLayout) rootView.findViewById(R.id.ll_gbxx_my_woxie);
		myWriteBlock.setOnClickListener(new PersonalWoxieClickListener(this));
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void onShown() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_studentlock, container,
					false);
			ViewUtils.inject(this, rootView);
			initClickListeners(rootView);
			setupViews(rootView);
			// Reads "mobile" with "" as the default, so the request is sent even when no number is
			// saved.
			requestStudentInfo(preferences.getString("mobile", ""));
		}
		// A reused view is detached from any old parent before it is returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume. Both use className, which MyBaseFragment.onCreate
		// sets before either runs.
		StatService.onPageEnd(activity, className);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(activity, className);
	}
}
