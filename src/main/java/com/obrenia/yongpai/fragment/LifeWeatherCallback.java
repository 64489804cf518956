/*
 * Handles the response to LifeFragment's weather request. The JSON body is parsed into
 * LifeWeatherJson and bound when ret is 0. Failures and the codes 101 and 200 produce a toast.
 * Unlike the list callback, it shows and dismisses no progress dialog.
 */
package com.obrenia.yongpai.fragment;

import com.google.gson.Gson;
import com.obrenia.yongpai.beanJson.Life.LifeWeatherJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LifeWeatherCallback extends RequestCallBack<String> {
    final LifeFragment fragment;

    LifeWeatherCallback(LifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showText(this.fragment.getActivity(), msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        try {
            LifeWeatherJson beanjson = gson.fromJson(responseInfo.result, LifeWeatherJson.class);//处理json转对象的数据
            // ret is a string parsed to an int. A parse error or a missing bean lands in the
            // catch, which toasts the exception message. Any code not listed is dropped silently.
            switch (Integer.parseInt(beanjson.getRet())) {
                case 0:
                    this.fragment.bindWeather(beanjson);
                    break;
                case 101:
                    ToastUtils.showText(this.fragment.getActivity(), "天气无数据");
                    break;
                case 200:
                    ToastUtils.showText(this.fragment.getActivity(), "系统异常,未获取到天气数据");
                    break;
            }
        } catch (Exception e) {
            ToastUtils.showText(this.fragment.getActivity(), e.getMessage());
        }
    }
}
