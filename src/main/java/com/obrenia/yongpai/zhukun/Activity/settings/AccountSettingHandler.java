/*
 * Applies avatar updates to the owning settings screen on the handler's looper thread, so
 * background work can post message codes instead of touching views itself.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.os.Handler;
import android.os.Message;

import io.dcloud.H55BDF6BE.R;

class AccountSettingHandler extends Handler {
    final AccountSettingActivity owner;

    AccountSettingHandler(AccountSettingActivity owner) {
        this.owner = owner;
    }

    /**
     * 重写父类的handleMessage()方法,处理子线程的message.
     */
    @Override
    public void handleMessage(Message message) {
        // Code 1 loads owner.iconUrl into the avatar view, code 2 restores the default avatar, and
        // any other code is ignored.
        switch (message.what) {
            case 1:
                owner.bitmapUtils3.display(owner.iconImage, owner.iconUrl);
                break;

            case 2: // 网络错误
                owner.iconImage.setImageResource(R.drawable.user);
                break;
        }
    }
}
