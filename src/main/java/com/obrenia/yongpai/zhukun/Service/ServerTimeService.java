/*
 * Keeps a running estimate of the server's time in milliseconds. Each start records the device
 * time and asks the server for its time. ServerTimeCallback stores the answer, or the device time
 * once retries run out, in PrefsHelper under server_time and calls scheduleValidation. That arms a
 * one-shot alarm ten seconds ahead. Its broadcast reaches ServerTimeReceiver, which adds 10000 to
 * the cached value and arms the next alarm, so the value keeps moving forward without new
 * requests.
 */
package com.obrenia.yongpai.zhukun.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.obrenia.yongpai.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.Serializable;

/**
 * 时间验证服务
 *
 */
public class ServerTimeService extends Service {
    private ServerTimeBinder binder = new ServerTimeBinder(this);
    private HttpUtils http = new HttpUtils(8000);
    PrefsHelper cache;
    String curTime;
    int retryCount = 0;
    private BroadcastReceiver validateReceiver = new ServerTimeReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so the alarm broadcast is received only
        // while the service exists.
        registerReceiver(validateReceiver, new IntentFilter("ServerTimeService.VALIDATE"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d("ServerTimeService", "Service:" + this.toString() + "start");

        curTime = System.currentTimeMillis() + "";

        requestServerTime();

        cache = PrefsHelper.getInstance(this);

        return super.onStartCommand(intent, flags, startId);
    }

    public void requestServerTime() {
        String url = "http://api.example/yongpai_api/yh/getCurTime";
        // With null params the POST carries no form fields.
        RequestParams params = null;

        http.send(HttpMethod.POST, url, params, new ServerTimeCallback(this));
    }

    /**
     * 定时验证服务器时间
     */
    final void scheduleValidation() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        long nextTime = SystemClock.elapsedRealtime() + 10000;
        // The same action and request code 0 yield one PendingIntent, so each call replaces any
        // pending alarm instead of adding another.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, PendingIntent.getBroadcast(this, 0, new Intent("ServerTimeService.VALIDATE"), 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(validateReceiver);
        Log.d("ServerTimeService", "Service:" + this.toString() + "destroy");
    }

    /**
     * Gson target for the server reply; only the curTime string is read from it.
     */
    class ServerTime implements Serializable {
        String curTime;

        public String getCurTime() {
            return curTime;
        }

        public void setCurTime(String curTime) {
            this.curTime = curTime;
        }
    }
}
