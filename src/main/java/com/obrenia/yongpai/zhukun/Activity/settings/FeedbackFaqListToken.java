/*
 * Captures the generic type NewBaseJson<List<FeedbackFaq>> so that Gson builds the list's elements
 * as FeedbackFaq objects instead of plain maps.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.FeedbackFaq;

import java.util.List;

class FeedbackFaqListToken extends TypeToken<NewBaseJson<List<FeedbackFaq>>> {
    final FeedbackListCallback activity;

    FeedbackFaqListToken(FeedbackListCallback feedbacklistcallback) {
        super();
        activity = feedbacklistcallback;
    }
}
