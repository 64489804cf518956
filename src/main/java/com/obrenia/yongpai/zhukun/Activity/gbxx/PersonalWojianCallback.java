/*
 * Handles the reply for one page of personal recommendations in GbxxPersonalWojianActivity.
 * Success and failure both dismiss the loading dialog when there is one and stop the refresh
 * indicator. On success the body is parsed through RecommentListTypeToken into a NewBaseJson of
 * GbRecommentList items. ret 0 appends the page and advances pageNo, and ret 100 shows a
 * no-recommendations toast; any exception while parsing or appending is only printed.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class PersonalWojianCallback extends RequestCallBack<String> {
    final  GbxxPersonalWojianActivity activity;

    PersonalWojianCallback(GbxxPersonalWojianActivity gbxxPersonalWojianActivity) {
        activity = gbxxPersonalWojianActivity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        activity.stopRefresh();

    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        if (activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        activity.stopRefresh();
        Gson gson = new Gson();
        NewBaseJson<List<GbRecommentList>> personalWoxieJson;
        try {
            // The TypeToken subclass carries the generic list type, which a plain class literal
            // cannot express.
            personalWoxieJson = gson.fromJson(stringResponseInfo.result, new RecommentListTypeToken(this).getType());
            // Checked before pageNo++, so it compares against the page just received: pageTotal 3
            // with pageNo 3 turns off load-more, then pageNo becomes 4.
            if (personalWoxieJson.getPageTotal() == activity.pageNo){
                activity.listView.setPullLoadEnable(false);
            }
            switch (personalWoxieJson.getRet()){
                case 0:
                    activity.appendItems(personalWoxieJson.getData());
                    activity.pageNo++;
                    break;
                case 100:
                    ToastUtils.showText(activity, "无个人推荐");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
