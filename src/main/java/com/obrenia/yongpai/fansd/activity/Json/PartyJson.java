/*
 * Reply model holding a status code ret and a list of PartyData rows. It offers getters only, with
 * no setters.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.PartyData;

import java.util.List;

public class PartyJson extends BaseBean {
    private int ret;
    private List<PartyData> data;

    public int getRet() {
        return this.ret;
    }

    public List<PartyData> getData() {
        return this.data;
    }
}
