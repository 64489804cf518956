/*
 * Read-only bean of a title and a gid, both Strings, Serializable through BaseBean.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class StudentNews extends BaseBean {
    private String title;
    private String gid;

    public String getTitle() {
        return this.title;
    }

    public String getGid() {
        return this.gid;
    }
}
