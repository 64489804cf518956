/*
 * Read-only bean that pairs a nickname with a title, both Strings, Serializable through BaseBean.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class WinnersData extends BaseBean {
    private String nickname;
    private String title;

    public String getNickname() {
        return this.nickname;
    }

    public String getTitle() {
        return this.title;
    }
}
