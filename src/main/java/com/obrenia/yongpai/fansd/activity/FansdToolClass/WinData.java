/*
 * Mutable Serializable bean of an int id, an image, a title and an int myScore. It has a setter
 * for each field, so one can be built or changed in code as well as read. The two ints default to
 * 0 until set.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class WinData extends BaseBean {
    private int id;
    private String image;
    private String title;
    private int myScore;

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public int getMyScore() {
        return this.myScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }
}
