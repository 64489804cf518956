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
        // The list shows one row ahead of readItems, so position 1 maps to readItems.get(0).
        GbRead gbRead = activity.readItems.get(i - 1);
        GbxxReadDetailActivity.start2(activity, gbRead);
    }
}
