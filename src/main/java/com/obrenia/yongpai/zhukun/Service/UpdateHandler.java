/*
 * Runs on the looper passed in and applies DownloadThread's messages to UpdateService. what 2
 * marks the download finished and stops the service. what 3 recomputes the speed and redraws the
 * notification's progress. what 4 removes the notification, and what 0 shows msg.obj as a toast.
 */
package com.obrenia.yongpai.zhukun.Service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import io.dcloud.H55BDF6BE.R;

class UpdateHandler extends Handler {
    final UpdateService service;
    private Context context;

    public UpdateHandler(UpdateService service, Looper looper, Context context) {
        super(looper);
        this.service = service;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            // 更新文件下载完成
            case 2:
                service.progress = 100;
                service.isFinished = true;
                service.stopSelf();
                break;

            case 3:
                long current = System.currentTimeMillis();

                // no time has passed since the last tick: the speed stays as it was
                if (current > service.lastTime) {
                    // Treats each progress message as one percent of totalSize, counted in KB,
                    // over the seconds since the previous message. For example, 1% of 10485760
                    // bytes is 102.4 KB, and 2000 ms gives 51.2 KB/s.
                    service.speed = (service.totalSize * 0.01 / 1024) / ((current - service.lastTime) / 1000.0);
                    service.lastTime = current;
                }

                // Uses service.progress, which DownloadThread sets before sending, and not
                // msg.obj.
                service.remoteViews.setTextViewText(R.id.tv_Process, "已下载" + service.progress + "%");
                service.remoteViews.setProgressBar(R.id.ProgressBar, 100, service.progress, false);
                service.notification.contentView = service.remoteViews;
                service.notificationManager.notify(service.notificationId,
                        service.notification);
                break;

            case 4:
                service.notificationManager.cancel(service.notificationId);
                break;

            case 0:
                Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();

            default:
                break;
        }
    }
}
