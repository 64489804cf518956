/*
 * Control handle for a running UpdateService download. pause and resume flip the flag that
 * DownloadThread polls, and the getters read progress and speed straight from the service.
 */
package com.obrenia.yongpai.zhukun.Service;

import android.os.Binder;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

    /**
     * Truncates to one decimal instead of rounding, so 51.27 becomes 51.2. Converting through
     * String.valueOf keeps the digits the double prints as.
     */
    public double getSpeed() {
        String temp = String.valueOf(service.speed);
        String ret = new BigDecimal(temp).setScale(1, RoundingMode.DOWN).toPlainString();
        return Double.valueOf(ret);
    }

    public void cancelNotification() {
        if (service.notificationManager != null) {
            service.notificationManager.cancel(service.notificationId);
        }
    }
}
