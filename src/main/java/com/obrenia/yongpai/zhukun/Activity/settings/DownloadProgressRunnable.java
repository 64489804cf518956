/*
 * Polls download progress by posting a message with what=1 to the activity's handler every 100 ms.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.os.Message;

class DownloadProgressRunnable implements Runnable {
    final DownloadActivity activity;

    DownloadProgressRunnable(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must run off the handler's thread, because the loop ends only when isRunning is
        // cleared or isFinished is set, and the handler does that at 100 percent.
        while (activity.isRunning && !activity.isFinished) {
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
            try {
                Thread.sleep(100L);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
