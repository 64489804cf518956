/*
 * Downloads an app update and shows its progress in a custom notification. onStartCommand builds
 * the notification from the version_update layout and creates an UpdateHandler on the calling
 * thread's looper. It then reads down_url and apk_name from the intent and starts a
 * DownloadThread. The thread and the handler share this service's package-private fields, such as
 * progress, totalSize, lastTime, paused, cancelled and the notification objects. UpdateBinder lets
 * a bound client pause, resume, or read progress and speed.
 */
package com.obrenia.yongpai.zhukun.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.obrenia.yongpai.zhukun.Activity.settings.DownloadActivity;

import io.dcloud.H55BDF6BE.R;

import java.io.File;

/**
 * 版本更新服务
 *
 */

public class UpdateService extends Service {
    File apkFile = null;
    RemoteViews remoteViews;
    Notification notification;
    UpdateHandler handler;
    private UpdateBinder binder = new UpdateBinder(this);
    boolean paused = false;
    boolean cancelled = false;
    int progress = 0;
    /**
     * A fixed id, so every redraw and the binder's cancel act on the same notification.
     */
    int notificationId = 1234;
    double totalSize;
    double speed;
    /**
     * Milliseconds held as a double for the speed division in UpdateHandler.
     */
    double lastTime;
    NotificationManager notificationManager;
    boolean dirCreated;
    /**
     * Static, so the value is shared across instances and readable without binding. The handler
     * sets isFinished on completion; DownloadThread sets isDownloading at start, and onDestroy
     * clears it.
     */
    public static boolean isFinished = false;
    public static boolean isDownloading = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDownloading = false;
        Log.d("UpdateService", "onDestroy");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d("UpdateService", "onStart");
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d("UpdateService", "onStartCommand");
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = getString(R.string.app_name) + "更新";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        remoteViews = new RemoteViews(getPackageName(), R.layout.version_update);
        notification.contentView = remoteViews;

        Intent innerIntent = new Intent(this, DownloadActivity.class);
        innerIntent.putExtra("isDownload", true);
        // Tapping the notification opens DownloadActivity with isDownload set to true.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, innerIntent, 0);

        notification.setLatestEventInfo(this, "", "", pIntent);
        notificationManager.notify(notificationId, notification);

        handler = new UpdateHandler(this, Looper.myLooper(), this);
        // Queues a first progress redraw, which runs only after this method returns because the
        // handler uses this thread's looper.
        Message msg = handler.obtainMessage(3, 0);
        handler.sendMessage(msg);
        // Marks the start of the first speed interval that UpdateHandler measures.
        lastTime = System.currentTimeMillis();

        // 从intent对象中获得要下载的apk的url、name
        String apkurl = intent.getStringExtra("down_url");
        String apkName = intent.getStringExtra("apk_name");

        startDownload(apkurl, apkName);

        super.onStartCommand(intent, flags, startId);
        // A restart after the process was killed hands the same intent, with its url, back.
        return START_REDELIVER_INTENT;
    }

    /**
     * 在后台线程中下载apk
     *
     * @param url 下载地址
     * @param apkName 保存的文件名（不含扩展名）
     */
    private void startDownload(final String url, final String apkName) {
        DownloadThread download = new DownloadThread(this, url, apkName);
        download.start();
    }
}
