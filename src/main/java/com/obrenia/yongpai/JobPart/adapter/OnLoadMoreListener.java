/*
 * Called by GanweiAdapter when rows near the end of a long list are built.
 */
package com.obrenia.yongpai.JobPart.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
