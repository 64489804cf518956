package com.obrenia.yongpai.fansd.activity;

import com.obrenia.yongpai.bean.BaseBean;

/**
 * One segment of a logged video: its url under baseUrl and its length in seconds as text.
 */
public class UriLog extends BaseBean {
    private int id;
    private String baseUrl;
    private String url;
    private String slen;

    public String getUrl() {
        return this.url;
    }

    public String getSlen() {
        return this.slen;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSlen(String slen) {
        this.slen = slen;
    }
}
