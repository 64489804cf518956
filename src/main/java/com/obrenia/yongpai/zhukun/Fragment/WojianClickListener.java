/*
 * Click handler for one recommendation row: it opens GbxxWojianDetailActivity from the fragment's
 * activity and passes the row's id in the wojian_id extra.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWojianDetailActivity;

class WojianClickListener implements View.OnClickListener {

	final CadreEachBlockFragment	fragment;
	/**
	 * Set once per row by setRecommendList from that entry's recommendid.
	 */
	String			wojianId;

	public WojianClickListener(CadreEachBlockFragment fragment, String wojianId) {
		this.fragment = fragment;
		this.wojianId = wojianId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(),
				GbxxWojianDetailActivity.class);
		intent.putExtra("wojian_id", wojianId);
		fragment.getActivity().startActivity(intent);
	}
}
