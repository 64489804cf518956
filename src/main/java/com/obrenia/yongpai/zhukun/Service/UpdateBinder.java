package com.obrenia.yongpai.zhukun.Service;

import android.os.Binder;
import android.util.Log;

public class UpdateBinder extends Binder {
    final UpdateService service;

    public UpdateBinder(UpdateService service) {
        this.service = service;
    }

    public void resume() {
        Log.d("UpdateService", "resumeDownload");
        service.paused = false;
    }

    public void pause() {
        Log.d("UpdateService", "pauseDownload");

        service.paused = true;
    }

    public int getProgress() {
        return service.progress;
    }

    public double getSpeed() {
        String temp = String.valueOf(service.speed);
        String ret = temp.substring(0, temp.indexOf(".") + 2);
        return Double.valueOf(ret);
    }

    public void cancelNotification() {
        if (service.notificationManager != null) {
            service.notificationManager.cancel(service.notificationId);
        }
    }
}
