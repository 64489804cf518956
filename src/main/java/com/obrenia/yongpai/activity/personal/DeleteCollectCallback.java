/*
 * Receives the server reply to a collection delete. Both callers have already removed the row
 * locally, so neither a failure nor any ret value changes the list or shows a message.
 */
package com.obrenia.yongpai.activity.personal;

import com.google.gson.Gson;
import com.obrenia.yongpai.zhukun.BeanJson.MyBaseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteCollectCallback extends RequestCallBack<String>{
    DeleteCollectCallback(PersonalCollectActivity activity) {
        super();
        this.activity = activity;
    }

    final PersonalCollectActivity activity;

    @Override
    public void onFailure(HttpException e, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            Gson gson = new Gson();
            MyBaseJson result = gson.fromJson(response.result, MyBaseJson.class);
            int ret = result.getRet();

            // Only codes below 100 are matched, and that branch takes no action. Parse errors are
            // swallowed by the catch.
            switch (ret / 100) {
                case 0:

                    break;

            }
        } catch (Exception ex) {
        }
    }
}
