/*
 * Read-only bean of an int score with a type and a time, both Strings; it is Serializable through
 * BaseBean.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class DetailData extends BaseBean {
    private int score;
    private String type;
    private String time;

    public int getScore() {
        return this.score;
    }

    public String getType() {
        return this.type;
    }

    public String getTime() {
        return this.time;
    }
}
