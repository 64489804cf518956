/*
 * Declares a two-method callback, onRefresh and onLoadMore, for implementers to fill in.
 */
package com.obrenia.yongpai.widget;

public abstract interface OnRefreshLoadListener {
    public void onRefresh();

    public void onLoadMore();
}
