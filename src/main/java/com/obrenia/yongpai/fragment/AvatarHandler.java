/*
 * Applies the result of the avatar check to the fragment's UI: code 1 loads the picture at the
 * fragment's imageUrl into avatarImage, and code 2 shows the default user drawable.
 */
package com.obrenia.yongpai.fragment;

import android.os.Handler;
import android.os.Message;

import io.dcloud.H55BDF6BE.R;

class AvatarHandler extends Handler {
    final UserCenterFragment fragment;

    AvatarHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                this.fragment.bitmapUtils.display(this.fragment.avatarImage, this.fragment.imageUrl);
                break;
            case 2:
                this.fragment.avatarImage.setImageResource(R.drawable.user);
                break;
        }
    }
}
