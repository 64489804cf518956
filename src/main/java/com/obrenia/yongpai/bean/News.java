/*
 * Data holder for one news list entry, with a getter and setter per field and no other logic.
 * newsid is marked as the xUtils id and the class carries no Table annotation; adid, id and newsid
 * are separate strings, and nothing here derives one from another.
 */
package com.obrenia.yongpai.bean;

import com.lidroid.xutils.db.annotation.Id;

public class News extends BaseBean {

    /**
     * newsid is a String key, so the caller has to set it; nothing here generates it.
     */
    @Id
    private String newsid;
    private String adid;
    private String id;
    private String name;
    private String title;
    /**
     * updatetime and time are both kept as raw strings; no parsing or formatting happens in this
     * class.
     */
    private String updatetime;
    /**
     * newsComments and the other boxed Integer fields below (displaymode, status_read, istop,
     * vote, topicid, is_popularize) stay null until set, so a check such as getIstop() == 1 throws
     * NullPointerException on an unset value; Integer.valueOf(1).equals(getIstop()) treats null as
     * false instead.
     */
    private Integer newsComments;
    private String image;
    /**
     * 显示模式
     */
    private Integer displaymode;
    /*
     * 阅读状态
     */
    private Integer status_read;
    /**
     * label and labelColor are stored as given; nothing here checks that the color string is
     * valid.
     */
    private String label;
    // 标签的颜色
    private String labelColor;
    // 置顶
    private Integer istop;

    // 投票数
    private Integer vote;

    // 专题Id
    private Integer topicid;
    // 是不是推广
    private Integer is_popularize;
    // 需要替换的内容类别
    private String tb1;
    /**
     * tb2 and tb3 fall under the same comment as tb1 and are set independently.
     */
    private String tb2;
    private String tb3;
    // 显示时间
    private String time;
    // 广告详情
    private String ad_detail;

    public String getAd_detail() {
        return ad_detail;
    }

    public String getAdid() {
        return adid;
    }

    public Integer getDisplaymode() {
        return displaymode;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIs_popularize() {
        return is_popularize;
    }

    public Integer getIstop() {
        return istop;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getName() {
        return name;
    }

    public Integer getNewsComments() {
        return newsComments;
    }

    public String getNewsid() {
        return newsid;
    }

    /**
     * Returns the boxed read flag, unlike NewsStatus, whose status_read is an int that reads 0
     * when unset.
     */
    public Integer getStatus_read() {
        return status_read;
    }

    public String getTb1() {
        return tb1;
    }

    public String getTb2() {
        return tb2;
    }

    public String getTb3() {
        return tb3;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public Integer getVote() {
        return vote;
    }

    public void setAd_detail(String ad_detail) {
        this.ad_detail = ad_detail;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setDisplaymode(Integer displaymode) {
        this.displaymode = displaymode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_popularize(Integer is_popularize) {
        this.is_popularize = is_popularize;
    }

    public void setIstop(Integer istop) {
        this.istop = istop;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsComments(Integer newsComments) {
        this.newsComments = newsComments;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setStatus_read(Integer status_read) {
        this.status_read = status_read;
    }

    public void setTb1(String tb1) {
        this.tb1 = tb1;
    }

    public void setTb2(String tb2) {
        this.tb2 = tb2;
    }

    public void setTb3(String tb3) {
        this.tb3 = tb3;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setVote(Integer vote) {
        this.vote = vote;
    }
}
