/*
 * Opens the wojian detail screen from the adapter's context, passing the clicked item's recommend
 * id under the wojian_id extra.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWojianDetailActivity;

class WojianClickListener implements View.OnClickListener
{
    final GbRecommendAdapter adapter;

    /**
     * Set per row by GbRecommendAdapter.getView from the item's recommend id.
     */
    String wojianId;

    public WojianClickListener(GbRecommendAdapter adapter, String wojianId){
        this.adapter = adapter;
        this.wojianId = wojianId;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GbxxWojianDetailActivity.class);
        intent.putExtra("wojian_id",wojianId);
        adapter.context.startActivity(intent);
    }
}
