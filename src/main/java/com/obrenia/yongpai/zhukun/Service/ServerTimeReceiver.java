/*
 * Alarm receiver that adds ten seconds to the cached server time on each tick and arms the next
 * tick.
 */
package com.obrenia.yongpai.zhukun.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServerTimeReceiver extends BroadcastReceiver {
    final ServerTimeService service;

    ServerTimeReceiver(ServerTimeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to the device clock when nothing is cached; for example, a cached 1000
        // becomes 11000.
        long cur = Long.parseLong(service.cache.getString("server_time", System.currentTimeMillis() + "")) + 10000;
        service.cache.put("server_time", cur + "");
        service.curTime = cur + "";
        service.scheduleValidation();
    }
}
