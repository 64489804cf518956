/*
 * Reply model with a status code ret and a list of DetailData rows. It has getters only, with no
 * setters.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.DetailData;

import java.util.List;

public class DetailJson extends BaseBean {
    private int ret;
    private List<DetailData> data;

    public int getRet() {
        return this.ret;
    }

    public List<DetailData> getData() {
        return this.data;
    }
}
