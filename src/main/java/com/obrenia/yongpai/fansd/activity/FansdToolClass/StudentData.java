/*
 * Read-only pair of Strings, a title and a value, which are null when never set; it is
 * Serializable through BaseBean.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class StudentData extends BaseBean {
    private String title;
    private String value;

    public String getTitle() {
        return this.title;
    }

    public String getValue() {
        return this.value;
    }
}
