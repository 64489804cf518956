/*
 * Holds one party record as plain data. Each private field has a matching getter and setter that
 * read or overwrite it with no checks, conversion or defaults beyond Java's zero and null. It
 * extends BaseBean and adds no behaviour of its own, so any rule about valid values lives in the
 * code that fills or reads it.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class PartyData extends BaseBean {
    /**
     * Start and end times are kept as raw strings; nothing here parses or compares them.
     */
    private String begintime;

    private String endtime;

    private int id;

    private String imgurl;

    private int personCount;

    /**
     * pageTotal and recTotal sit beside the per-party fields on every record, and this class does
     * not keep them in step with any list.
     */
    private int pageTotal;

    private int recTotal;

    private String title;

    private int baomingStatus;

    /**
     * Stored as a double; Double.toString(0.0) yields "0.0", the exact text the join form and its
     * callback test to treat a party as free.
     */
    private double money;

    private String detailUrl;

    private int bmId;

    public int getBaomingStatus() {
        return this.baomingStatus;
    }

    public String getBegintime() {
        return this.begintime;
    }

    public int getBmId() {
        return this.bmId;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public int getId() {
        return this.id;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public double getMoney() {
        return this.money;
    }

    public int getPageTotal() {
        return this.pageTotal;
    }

    public int getPersonCount() {
        return this.personCount;
    }

    public int getRecTotal() {
        return this.recTotal;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBaomingStatus(int baomingStatus) {
        this.baomingStatus = baomingStatus;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setBmId(int bmId) {
        this.bmId = bmId;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setRecTotal(int recTotal) {
        this.recTotal = recTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
