/*
 * Turns the save response into the sheet's outcome: a parsed MyBaseJson whose ret falls in the
 * success band closes the sheet through onSaved, and any other ret shows the server's msg. An
 * unreadable body and a transport failure both show the same retry toast.
 */
package com.obrenia.yongpai.zhukun.widget;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 推荐提交回调: 0xx closes the sheet; any other code shows the server's message and keeps it open.
 */
class RecommendSaveCallback extends RequestCallBack<String> {
    final ActionSheetDialog dialog;

    RecommendSaveCallback(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            MyBaseJson json = new Gson().fromJson(responseInfo.result, MyBaseJson.class);
            // Integer division groups the codes: 42/100 is 0, so it counts as success, while
            // 100/100 is 1 and 205/100 is 2, so those show the msg; Java truncates toward zero, so
            // -99 to 99 all count as success.
            if (json.getRet() / 100 == 0) {
                ToastUtils.showText(dialog.getContext(), "推荐成功");
                dialog.onSaved();
            } else {
                ToastUtils.showText(dialog.getContext(), json.getMsg());
            }
        } catch (Exception e) {
            ToastUtils.showText(dialog.getContext(), "推荐失败，请再次尝试");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.showText(dialog.getContext(), "推荐失败，请再次尝试");
    }
}
