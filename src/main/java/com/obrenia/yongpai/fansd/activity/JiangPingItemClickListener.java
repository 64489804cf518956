/*
 * Opens JiangPingDetailActivity for a tapped list row. The row's "id" is read from the winnings
 * list of the activity reached through JiangPingMoreCallback and passed as an intent extra.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class JiangPingItemClickListener implements AdapterView.OnItemClickListener
{
    final JiangPingMoreCallback  activity;
     JiangPingItemClickListener(JiangPingMoreCallback  context)
    {
        activity = context;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent=new Intent(activity.jiangPingInfoActivity, JiangPingDetailActivity.class);
        // The position indexes winnings directly, so that list must be in the adapter's order.
        // String concatenation turns a missing id into the text "null".
        intent.putExtra("id",""+((HashMap<?, ?>) activity.jiangPingInfoActivity.winnings.get(position)).get("id"));
        activity.jiangPingInfoActivity.startActivity(intent);
    }
}
