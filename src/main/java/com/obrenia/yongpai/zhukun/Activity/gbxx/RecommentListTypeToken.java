/*
 * Gson TypeToken subclass that captures NewBaseJson<List<GbRecommentList>>, so getType() returns
 * the full generic type for parsing; it also holds the callback that created it.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;

import java.util.List;

class RecommentListTypeToken extends TypeToken<NewBaseJson<List<GbRecommentList>>> {
    final PersonalWojianCallback callback;

    RecommentListTypeToken(PersonalWojianCallback callback) {
        this.callback = callback;
    }
}
