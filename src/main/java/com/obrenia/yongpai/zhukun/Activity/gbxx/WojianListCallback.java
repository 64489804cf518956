/*
 * Handles one page of the wojian list. It ends the loading state, turns off pull-to-load on the
 * last page, and on success appends the items and advances pageNo. Parsing uses
 * WojianListTypeToken so Gson can build the generic list type.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class WojianListCallback extends RequestCallBack<String> {
    final GbxxWojianListActivity activity;

    WojianListCallback(GbxxWojianListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.stopLoading();
        Gson gson = new Gson();
        NewBaseJson<List<GbRecommentList>> json = null;
        try {
            // A TypeToken subclass supplies the full generic type; a plain Class would lose the
            // element type of the list.
            json = gson.fromJson(responseInfo.result, new WojianListTypeToken(this).getType());
            // pageNo is compared before the increment below. With pageTotal 2 and pageNo 2,
            // pull-to-load turns off.
            if(json.getPageTotal()==activity.pageNo){
                activity.listView.setPullLoadEnable(false);
            }
            int code  = json.getRet();
            // Unlike the read list, the raw ret is compared, so only exactly 0 appends items and
            // advances the page.
            switch (code ) {
                case 0:
                    activity.addItems(json.getData());
                    activity.pageNo++;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.stopLoading();
    }

}
