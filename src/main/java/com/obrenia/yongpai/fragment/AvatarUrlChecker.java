package com.obrenia.yongpai.fragment;

import android.os.Message;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class AvatarUrlChecker implements Runnable {
    final UserCenterFragment fragment;

    AvatarUrlChecker(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            URL url = new URL(this.fragment.imageUrl);
            URLConnection conn = url.openConnection();
            conn.setReadTimeout(5000);
            InputStream inStream = conn.getInputStream();
            msg.what = 1;
            try {
                inStream.close();
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            msg.what = 2;
        }
        this.fragment.avatarHandler.sendMessage(msg);
    }
}
