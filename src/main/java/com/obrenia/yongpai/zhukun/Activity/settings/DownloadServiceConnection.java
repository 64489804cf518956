/*
 * Hands the update service's binder to the download screen once binding completes.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obrenia.yongpai.zhukun.Service.UpdateBinder;

class DownloadServiceConnection implements ServiceConnection {
    final DownloadActivity activity;

    DownloadServiceConnection(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // The cast requires the service to return an UpdateBinder. Progress polling reads this
        // field on each tick.
        activity.downloadBinder = (UpdateBinder) ibinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
    }
}
