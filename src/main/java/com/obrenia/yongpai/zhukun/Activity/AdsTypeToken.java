/*
 * A TypeToken subclass whose getType() yields StartADSJson<List<DetailADS>>, letting Gson parse
 * the generic ad response for NewsDetailAdsCallback.
 */
package com.obrenia.yongpai.zhukun.Activity;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.beanJson.StartADSJson;
import com.obrenia.yongpai.zhukun.Model.DetailADS;

import java.util.List;

class AdsTypeToken extends TypeToken<StartADSJson<List<DetailADS>>> {
    final NewsDetailAdsCallback callback;

    AdsTypeToken(NewsDetailAdsCallback callback) {
        this.callback = callback;
    }
}
