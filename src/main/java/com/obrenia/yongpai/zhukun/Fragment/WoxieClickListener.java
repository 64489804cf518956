/*
 * Click handler for one article row: it opens GbxxWoxieDetailActivity and passes the row's url and
 * gid as the woxie_url and woxie_id extras. Both values are captured when renderWoxieList builds
 * the row.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWoxieDetailActivity;

class WoxieClickListener implements View.OnClickListener {

	final CadreEachBlockFragment	fragment;
	String							url;
	String							woxieId;

	public WoxieClickListener(CadreEachBlockFragment fragment, String url,
			String woxieId) {
		this.fragment = fragment;
		this.url = url;
		this.woxieId = woxieId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(),
				GbxxWoxieDetailActivity.class);
		intent.putExtra("woxie_url", url);
		intent.putExtra("woxie_id", woxieId);
		fragment.getActivity().startActivity(intent);
	}
}
