/*
 * A named TypeToken subclass whose generic superclass gives Gson the full type
 * NewBaseJson<List<GbRecommentList>> for RecommendCallback; it only stores the callback that
 * created it.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;

import java.util.List;

class RecommendListTypeToken extends
        TypeToken<NewBaseJson<List<GbRecommentList>>> {

    final RecommendCallback callback;

    RecommendListTypeToken(RecommendCallback callback) {
        this.callback = callback;
    }

}
