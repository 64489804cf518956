package com.obrenia.yongpai.widget;

public abstract interface OnRefreshLoadListener {
    public void initTitleBar();

    public void onLoadMore();
}
