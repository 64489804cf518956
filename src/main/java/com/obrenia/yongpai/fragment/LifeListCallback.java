/*
 * Handles the response to LifeFragment's life list request. It parses the JSON body into
 * LifeListJson and binds the list when ret is 0. The codes 101 and 102 give a toast saying there
 * is no data. The fragment's progress dialog is dismissed on failure as well as on every success
 * path.
 */
package com.obrenia.yongpai.fragment;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.Life.LifeListJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LifeListCallback extends RequestCallBack<String> {
    final LifeFragment fragment;

    LifeListCallback(LifeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 失败回调
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showText(this.fragment.getActivity(), msg);
        this.fragment.progressDialog.dismiss();
    }
    /**
     * 成功回调
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        try {
            LifeListJson beanjson = gson.fromJson(responseInfo.result, LifeListJson.class);//处理json转对象的数据
            // ret arrives as a string. A non-numeric value throws NumberFormatException, and the
            // catch below toasts its message. Codes other than 0, 101 and 102 only close the
            // dialog.
            switch (Integer.parseInt(beanjson.getRet())) {
                case 0:
                    this.fragment.bindListData(beanjson);
                    break;
                case 101:
                    ToastUtils.showText(this.fragment.getActivity(), "当前生活栏目无数据");
                    break;
                case 102:
                    ToastUtils.showText(this.fragment.getActivity(), "无数据");
                    break;
            }
            //隐藏加载框
            this.fragment.progressDialog.dismiss();
        } catch (Exception e) {
            ToastUtils.showText(this.fragment.getActivity(), e.getMessage());
            //隐藏加载框
            this.fragment.progressDialog.dismiss();

        }
    }
}
