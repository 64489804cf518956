/*
 * Record for a guide news item: title, guide image, promotion flag and optional channel. Each
 * field has a getter and setter, and an integer id is the xUtils database key.
 */
package com.obrenia.yongpai.zhukun.Model;

import com.obrenia.yongpai.bean.BaseBean;
import com.lidroid.xutils.db.annotation.Id;

public class DaoduNews extends BaseBean {

    @Id
    public int id;
    public String newsid;
    public String title;
    public String guideimage;
    public int is_popularize;
    /**
     * A boxed Integer, so a missing channel stays null rather than becoming 0.
     */
    public Integer channelId;

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getGuideimage() {
        return guideimage;
    }

    public void setGuideimage(String guideimage) {
        this.guideimage = guideimage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_popularize() {
        return is_popularize;
    }

    public void setIs_popularize(int is_popularize) {
        this.is_popularize = is_popularize;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
