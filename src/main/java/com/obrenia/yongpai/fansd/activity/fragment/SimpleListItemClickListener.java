/*
 * Row-click handler for the list that SimpleListLoadCallback builds. It reads the clicked row's
 * url from the activity's items and opens LoadURLActivity with that url. Every row sends the same
 * title, the activity's newsTitle, rather than its own title.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SimpleListItemClickListener implements AdapterView.OnItemClickListener
{
    final SimpleListLoadCallback outer;

    SimpleListItemClickListener(SimpleListLoadCallback outer)
    {this.outer = outer;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(outer.activity, LoadURLActivity.class);
        // position - 1: the list's first row is its header
        intent.putExtra("url", (String) ((HashMap) outer.activity.items.get(position - 1)).get("url"));
        intent.putExtra("title", outer.activity.newsTitle);
        outer.activity.startActivity(intent);
    }
}
