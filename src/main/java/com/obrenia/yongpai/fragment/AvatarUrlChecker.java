/*
 * Tests the fragment's avatar URL away from the caller's thread. It reports to the fragment's
 * avatarHandler whether a stream could be opened (what 1) or not (what 2).
 */
package com.obrenia.yongpai.fragment;

import android.os.Message;

import com.obrenia.yongpai.util.SystemUtils;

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
            // Opening the stream is the whole test, and nothing is read from it. Any exception,
            // including one from a null or malformed URL, ends in code 2.
            InputStream inStream = conn.getInputStream();
            msg.what = 1;
            SystemUtils.closeQuietly(inStream);
        } catch (Exception e) {
            msg.what = 2;
        }
        this.fragment.avatarHandler.sendMessage(msg);
    }
}
