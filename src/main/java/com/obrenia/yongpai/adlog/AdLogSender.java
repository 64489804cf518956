/*
 * Reports one ad event: the four arguments go into a map under the keys adid, type, userId and
 * deviceId, and that map is logged at warn level and posted through the shared HttpUtils.
 */
package com.obrenia.yongpai.adlog;

import com.obrenia.yongpai.util.HttpHelper;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告日志发送器
 */
public final class AdLogSender {
    public static void sendAdLog(String adId, String type, String userId, String deviceId) {
        // 组装参数
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("adid", adId);
        data.put("type", type);
        data.put("userId", userId);
        data.put("deviceId", deviceId);

        LogUtils.w(data.toString());
        // 发送
        HttpHelper.getHttpUtils().send(
                HttpRequest.HttpMethod.POST,
                "http://api.example/yongpai_api/yh/saveAdLog",
                HttpHelper.buildParams(data),
                null);
    }
}
