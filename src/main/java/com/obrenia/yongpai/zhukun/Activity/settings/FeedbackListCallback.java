/*
 * Loads the FAQ list on the feedback screen from a server reply.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collection;

class FeedbackListCallback extends RequestCallBack<String> {
    final FeedBackActivity activity;

    FeedbackListCallback(FeedBackActivity feedbackActivity) {
        super();
        activity = feedbackActivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        try {
            // The token's type makes getData a list of FeedbackFaq. A parse error or a network
            // failure leaves the current list as it is.
            NewBaseJson newbasejson = (NewBaseJson) (new Gson()).fromJson(responseinfo.result, new FeedbackFaqListToken(this).getType());
            // ret is grouped by hundreds: 0 to 99 gives 0 and refills the list, while 150 gives 1
            // and is ignored.
            switch (newbasejson.getRet() / 100) {
                default:
                    break;

                case 0:
                    // Clearing first makes a reload replace the entries instead of appending to
                    // them. The list height is set last, after the adapter has been notified.
                    activity.faqs.clear();
                    activity.faqs.addAll((Collection) newbasejson.getData());
                    activity.faqAdapter.notifyDataSetChanged();
                    activity.faqListLine.setVisibility(View.VISIBLE);
                    activity.setListViewHeight(activity.faqListView, activity.faqAdapter);
                    break;
            }
        } catch (Exception exception) {
        }
    }
}
