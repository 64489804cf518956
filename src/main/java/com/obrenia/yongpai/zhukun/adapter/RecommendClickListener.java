/*
 * Opens the wojian detail screen for holders of type 0 and the woxie detail screen for any other
 * type. The screen is started from the holder's context with no extras. Each RecommendViewHolder
 * installs one of these on its row view.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.content.Intent;
import android.view.View;

import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWojianDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWoxieDetailActivity;

class RecommendClickListener implements View.OnClickListener {
    final RecommendViewHolder holder;
    int type;

    public RecommendClickListener(RecommendViewHolder holder,int type){
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = (type==0) ?
                new Intent(holder.context, GbxxWojianDetailActivity.class):
                new Intent(holder.context, GbxxWoxieDetailActivity.class);

        holder.context.startActivity(intent);
    }
}
