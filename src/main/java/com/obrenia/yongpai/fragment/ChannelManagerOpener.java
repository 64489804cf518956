/*
 * Opens the channel manager with request code 1, so its result comes back to the news fragment's
 * onActivityResult, and slides the new screen in from the right.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.activity.channelmanager.ChannelActivity;

import io.dcloud.H55BDF6BE.R;

/**
 * 频道管理器启动
 */
class ChannelManagerOpener implements View.OnClickListener {
	final NewsFragment fragment;

	ChannelManagerOpener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), ChannelActivity.class);
		fragment.startActivityForResult(intent, 1);
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
