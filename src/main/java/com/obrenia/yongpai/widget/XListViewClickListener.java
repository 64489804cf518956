/*
 * Click listener whose every tap calls startLoadMore on the XListView it was built with.
 */
package com.obrenia.yongpai.widget;

import android.view.View;

class XListViewClickListener implements View.OnClickListener {
    final XListView listView;

    XListViewClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        this.listView.startLoadMore();
    }
}
