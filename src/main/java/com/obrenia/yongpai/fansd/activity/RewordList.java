package com.obrenia.yongpai.fansd.activity;

import com.obrenia.yongpai.bean.BaseBean;

/**
 * Cached row of the lottery list: listid is the server id of the lottery.
 */
public class RewordList extends BaseBean {
    private int id;
    private int listid;
    private String title;

    public int getListid() {
        return this.listid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setListid(int listid) {
        this.listid = listid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
