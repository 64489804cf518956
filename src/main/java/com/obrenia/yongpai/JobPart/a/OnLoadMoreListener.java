package com.obrenia.yongpai.JobPart.a;

public interface OnLoadMoreListener {
    void onLoadMore();
}
