/*
 * Serializable bean holding a single image string, exposed through one getter.
 */
package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

public class JiangXiangData extends BaseBean {
    private String image;

    public String getImage() {
        return this.image;
    }
}
