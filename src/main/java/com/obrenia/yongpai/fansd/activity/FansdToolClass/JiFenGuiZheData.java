/*
 * Read-only bean of a type string and two int scores, score and dayscore, both 0 when never set;
 * it is Serializable through BaseBean.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class JiFenGuiZheData extends BaseBean {
    private String type;
    private int score;
    private int dayscore;

    public String getType() {
        return this.type;
    }

    public int getScore() {
        return this.score;
    }

    public int getDayscore() {
        return this.dayscore;
    }
}
