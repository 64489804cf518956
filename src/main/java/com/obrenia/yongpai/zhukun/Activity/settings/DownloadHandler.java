/*
 * Refreshes the download screen from the bound update service each time a message with what=1
 * arrives.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final DownloadActivity activity;

    DownloadHandler(DownloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Updates are skipped until the service connection has supplied downloadBinder.
                if (activity.downloadBinder != null) {
                    int i = activity.downloadBinder.getProgress();
                    double d = activity.downloadBinder.getSpeed();
                    // The speed is shown as given, with a KB/S suffix.
                    activity.percentText.setText(i + "%");
                    activity.progressBar.setProgress(i);
                    activity.rateText.setText(d + "KB/S");
                    // At 100 percent, setting isFinished ends the polling loop. The speed text is
                    // then cleared, the button reads install, and the install step starts.
                    if (i == 100) {
                        activity.isFinished = true;
                        activity.isRunning = false;
                        activity.rateText.setText("");
                        activity.stopButton.setText("安装");
                        activity.installApk();
                    }
                }


                break;
        }
    }
}
