/*
 * Gson type token for a List of StartADS; because it is a subclass, the generic argument survives
 * at runtime, and it also holds a Welcome reference.
 */
package com.obrenia.yongpai.activity;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.bean.StartADS;

import java.util.List;

class StartAdsListTypeToken extends TypeToken<List<StartADS>> {
    final Welcome activity;

    StartAdsListTypeToken(Welcome welcome) {
        activity = welcome;
    }
}
