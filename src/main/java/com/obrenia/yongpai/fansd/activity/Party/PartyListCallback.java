/*
 * Handles the party list request for PartyListActivity. A failed request shows a network-error
 * toast. A reply is parsed with Gson into PartyJson, and its ret code decides the outcome. On ret
 * 0 each returned party becomes a key-value row appended to the activity's dataList, and then
 * setupAdapter is called. Other codes show a message, and 300 also calls openLogin. Every path
 * ends with hideLoading.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.PartyData;
import com.obrenia.yongpai.fansd.activity.Json.PartyJson;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

class PartyListCallback extends RequestCallBack<String> {
    final PartyListActivity activity;

    PartyListCallback(PartyListActivity partyListActivity) {
        this.activity = partyListActivity;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String str) {
        ToastUtils.showText(this.activity, "网络请求失败");
        this.activity.hideLoading();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        handleResponse(responseInfo);
    }

    private void handleResponse(ResponseInfo<String> responseInfo) {
        PartyJson partyJson = new Gson().fromJson(responseInfo.result, PartyJson.class);
        switch (partyJson.getRet()) {
            case 0:
                // Rows are added to dataList rather than replacing it, so earlier rows stay and
                // this reply's parties follow them; the keys written here are the ones
                // PartyListAdapter and its click listeners read back.
                for (int i = 0; i < partyJson.getData().size(); i++) {
                    HashMap hashMap = new HashMap();
                    hashMap.put(PartyKeys.keyId, partyJson.getData().get(i).getId());
                    hashMap.put(PartyKeys.keyTitle, partyJson.getData().get(i).getTitle());
                    hashMap.put(PartyKeys.keyImgUrl, partyJson.getData().get(i).getImgurl());
                    hashMap.put(PartyKeys.keyBeginTime, partyJson.getData().get(i).getBegintime());
                    hashMap.put(PartyKeys.keyEndTime, partyJson.getData().get(i).getEndtime());
                    hashMap.put(PartyKeys.keyMoney, partyJson.getData().get(i).getMoney());
                    hashMap.put(PartyKeys.keyPersonCount, partyJson.getData().get(i).getPersonCount());
                    // The status is stored exactly as getBaomingStatus returns it; the adapter
                    // later casts it to Integer and switches on it.
                    hashMap.put(PartyKeys.keyBaomingStatus, partyJson.getData().get(i).getBaomingStatus());
                    hashMap.put(PartyKeys.keyDetailUrl, partyJson.getData().get(i).getDetailUrl());
                    hashMap.put(PartyKeys.keyBmId, partyJson.getData().get(i).getBmId());
                    this.activity.dataList.add(hashMap);
                }
                // setupAdapter runs only on ret 0, once every row of this reply has been added.
                this.activity.setupAdapter();
                break;
            case 100:
                ToastUtils.showText(this.activity, "参数错误");
                break;
            case 101:
                ToastUtils.showText(this.activity, "用户不存在");
                break;
            case 103:
                ToastUtils.showText(this.activity, "暂无新活动");
                // On any page past the first, the shared counter is stepped back by one and
                // pull-to-load-more is turned off, e.g. page 3 becomes 2; on page 1 neither
                // happens. finishRefresh runs in both cases, and no other code reaches it.
                if (PageCounter.currentPage != 1) {
                    PageCounter.decrement();
                    this.activity.listView.setPullLoadEnable(false);
                }
                this.activity.finishRefresh();
                break;
            case 200:
                ToastUtils.showText(this.activity, "系统异常");
                break;
            case 300:
                this.activity.openLogin();
                ToastUtils.showText(this.activity, "帐号异常 请您先登录");
                break;
            // Any ret not listed above, such as 501, which VerifyCallback handles, lands here.
            default:
                ToastUtils.showText(this.activity, "未知异常");
                break;
        }
        this.activity.hideLoading();
    }
}
