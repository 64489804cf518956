/*
 * Opens the woxie detail screen from the adapter's context, with the clicked item's url and id as
 * the woxie_url and woxie_id extras.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWoxieDetailActivity;

class WoxieClickListener implements View.OnClickListener {

    final GbWoxieAdapter adapter;
    /**
     * Both values come from the GbWoxieList bound to the row: its url and its gid.
     */
    String woxieUrl;
    String woxieId;

    public WoxieClickListener(GbWoxieAdapter adapter, String url,String woxieId)
    {
        this.adapter = adapter;
        this.woxieUrl = url;
        this.woxieId = woxieId;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GbxxWoxieDetailActivity.class);
        intent.putExtra("woxie_url",woxieUrl);
        intent.putExtra("woxie_id",woxieId);
        adapter.context.startActivity(intent);
    }
}
