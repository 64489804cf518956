/*
 * Applies one page of the user's collections to PersonalCollectActivity. It updates the activity's
 * pageNo and lastPage fields, which the activity's onLoadMore checks before asking for the next
 * page. The list view is hidden while the first page loads. It is shown again after any parsed
 * reply or parse error; a network failure only shows a toast.
 */
package com.obrenia.yongpai.activity.personal;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.CollectionJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CollectListCallback extends RequestCallBack<String> {
    CollectListCallback(PersonalCollectActivity activity) {
        super();
        this.activity = activity;
    }

    final PersonalCollectActivity activity;

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.showText(activity, "网络错误，请再次尝试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            Gson gson = new Gson();
            CollectionJson result = gson.fromJson(responseInfo.result, CollectionJson.class);
            int ret = result.getRet();
            int pageNo = result.getPageTotal();

            // lastPage is set before pageNo advances, so it compares against the page just
            // requested. For example, with pageTotal 3, the reply to page 3 sets it true.
            if (activity.pageNo == pageNo) {
                activity.lastPage = true;
            } else {
                activity.lastPage = false;
            }

            switch (ret) {
                case 0:
                    activity.addCollections(result);
                    // The page number advances only after rows were added, so the next onLoadMore
                    // asks for the following page.
                    activity.pageNo ++;
                    break;

                // For ret 101, the empty-collection toast appears only while pageNo is still 1,
                // before any page has been added. Any other ret value changes nothing.
                case 101:
                    if (activity.pageNo == 1) {
                        ToastUtils.showText(activity, "无个人收藏");
                    }
                    break;

            }

            activity.swipeListView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            activity.swipeListView.setVisibility(View.VISIBLE);
            ToastUtils.showText(activity, "网络错误，请再次尝试");
        }
    }
}
