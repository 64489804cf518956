/*
 * TypeToken subclass whose getType gives the ChannelJson type that ChannelResponseCallback uses to
 * parse the reply.
 */
package com.obrenia.yongpai.analytics;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.beanJson.ChannelJson;

class ChannelTypeToken extends TypeToken<ChannelJson> {

    final ChannelResponseCallback callback;

    ChannelTypeToken(ChannelResponseCallback responsecallback) {

        callback = responsecallback;
    }
}
