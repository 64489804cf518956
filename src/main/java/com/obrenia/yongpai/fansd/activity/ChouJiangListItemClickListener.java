/*
 * Opens ChouJiangActivity for the tapped row, passing the id stored in that row's map in the
 * activity's itemList.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ChouJiangListItemClickListener implements AdapterView.OnItemClickListener {
    final ChouJiangListActivity chouJiangListActivity;

    ChouJiangListItemClickListener(ChouJiangListActivity activity) {
        this.chouJiangListActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.chouJiangListActivity, ChouJiangActivity.class);
        // position indexes itemList directly, so itemList must be the list the adapter shows. The
        // id value must be an Integer, or the cast fails.
        intent.putExtra("id", ((Integer) ((HashMap) this.chouJiangListActivity.itemList.get(position)).get("id")).intValue());
        this.chouJiangListActivity.startActivity(intent);
    }
}
