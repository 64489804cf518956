/*
 * Opens GbxxReadDetailActivity for the tapped read list item, or does nothing for rows without an
 * item.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.view.View;
import android.widget.AdapterView;

import com.obrenia.yongpai.zhukun.Model.GbRead;

class ReadListItemClickListener implements AdapterView.OnItemClickListener {
    final GbxxReadListActivity activity;

    ReadListItemClickListener(GbxxReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list's header and footer rows hold no item.
        GbRead gbRead = (GbRead) adapterView.getItemAtPosition(i);
        if (gbRead == null) {
            return;
        }
        // Passes the GbRead object itself, not its position.
        GbxxReadDetailActivity.start(activity, gbRead);
    }
}
