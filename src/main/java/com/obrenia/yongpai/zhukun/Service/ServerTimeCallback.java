/*
 * Handles the reply to ServerTimeService.requestServerTime. A parsed curTime is stored in the
 * service and in its cache under server_time, and the 10-second validation alarm is armed.
 */
package com.obrenia.yongpai.zhukun.Service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ServerTimeCallback extends RequestCallBack<String> {
    final ServerTimeService service;

    ServerTimeCallback(ServerTimeService service){
        this.service = service;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // retryCount is kept in the service and only grows here. After five retries the device
        // clock is cached as server_time, so the tick chain still starts.
        if (service.retryCount < 5) {
            service.requestServerTime();
            service.retryCount++;
        } else {
            service.cache.put("server_time", System.currentTimeMillis() + "");
            service.scheduleValidation();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        try {
            Gson gson = new Gson();
            ServerTimeService.ServerTime st = gson.fromJson(objectResponseInfo.result, ServerTimeService.ServerTime.class);
            service.curTime = st.getCurTime();
            service.cache.put("server_time", service.curTime);
            service.scheduleValidation();
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            // A reply that cannot be parsed is handled like a network failure and spends the same
            // retry budget.
            onFailure(null, null);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null, null);
        }
    }
}
