/*
 * Reply model holding a status code ret and a list of JiFenGuiZheData rule rows. It exposes
 * getters only, with no setters.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.JiFenGuiZheData;

import java.util.List;

public class JiFenGuiZheJson extends BaseBean {
    private int ret;
    private List<JiFenGuiZheData> data;

    public int getRet() {
        return this.ret;
    }

    public List<JiFenGuiZheData> getData() {
        return this.data;
    }
}
