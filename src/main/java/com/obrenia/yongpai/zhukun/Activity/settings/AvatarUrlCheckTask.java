/*
 * Checks whether owner.iconUrl can be opened and read within a 5-second read timeout. It reports
 * what 1 for success and 2 for any exception through owner.handler; a bad or missing URL also
 * counts as failure.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.os.Message;

import java.net.URL;
import java.net.URLConnection;

class AvatarUrlCheckTask implements Runnable {
    final AccountSettingActivity owner;

    AvatarUrlCheckTask(AccountSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            URL url = new URL(owner.iconUrl);
            URLConnection conn = url.openConnection();
            conn.setReadTimeout(5000);
            conn.getInputStream().close();
            msg.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 2;
        }
        owner.handler.sendMessage(msg);
    }
}
