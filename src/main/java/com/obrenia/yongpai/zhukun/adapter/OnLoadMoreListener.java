/*
 * Callback that CollectionAdapter invokes whenever it binds its last row.
 */
package com.obrenia.yongpai.zhukun.adapter;

public interface OnLoadMoreListener {
     void onLoadMore();
}
