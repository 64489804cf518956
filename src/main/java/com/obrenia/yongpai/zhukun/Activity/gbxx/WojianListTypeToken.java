/*
 * Gives Gson the runtime type NewBaseJson<List<GbRecommentList>> for the wojian list response. The
 * subclass keeps the type arguments that erasure would otherwise drop.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;

import java.util.List;

class WojianListTypeToken extends TypeToken<NewBaseJson<List<GbRecommentList>>> {
    final WojianListCallback callback;

    WojianListTypeToken(WojianListCallback callback) {
        this.callback = callback;
    }
}
