/*
 * Click handler that starts CadreLearnActivity from the news fragment's activity as a plain start,
 * with no result expected.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.fansd.activity.CadreLearnActivity;

/**
 * 打开干部学习页面
 */
class CadreLearnOpener implements View.OnClickListener {
	final NewsFragment fragment;

	CadreLearnOpener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent=new Intent(fragment.activity,CadreLearnActivity.class);
		fragment.startActivity(intent);
	}
}
