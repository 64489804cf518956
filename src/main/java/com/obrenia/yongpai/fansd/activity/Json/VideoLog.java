/*
 * Holds one viewing-log row, with getters and setters for everything except id, so code can write
 * a row, store it and read the resume point back later. Everything except id is mutable.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;

/**
 * One viewing-log row per video, keyed by baseUrl; currentId is the segment, seekto the offset
 * in it and rec the seconds watched.
 */
public class VideoLog extends BaseBean {
    /**
     * id has neither a getter nor a setter in this class.
     */
    private int id;
    private String title;
    private String baseUrl;
    private int currentId;
    /**
     * The date is stored as text; nothing here formats it or compares it.
     */
    private String date;
    private String imgurl;
    private String videoId;
    private int rec;
    private String til;
    /**
     * seekto, rec and currentId are plain ints with a default of 0 when never set.
     */
    private int seekto;

    public String getTitle() {
        return this.title;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public int getCurrentId() {
        return this.currentId;
    }

    public String getDate() {
        return this.date;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public int getRec() {
        return this.rec;
    }

    public String getTil() {
        return this.til;
    }

    public int getSeekto() {
        return this.seekto;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setRec(int rec) {
        this.rec = rec;
    }

    public void setTil(String til) {
        this.til = til;
    }

    public void setSeekto(int seekto) {
        this.seekto = seekto;
    }
}
