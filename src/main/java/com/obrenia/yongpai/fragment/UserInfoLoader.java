/*
 * Fills the personal center header from stored preferences: the login flag, the nickname or a
 * login prompt, the earn-coin hint, the recommend code and the avatar URL. It writes isLogined,
 * avatarImage and imageUrl into the fragment, then starts the avatar check, which needs those
 * values in place first.
 */
package com.obrenia.yongpai.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

class UserInfoLoader implements Runnable {
    final UserCenterFragment fragment;
    final View view;

    UserInfoLoader(UserCenterFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // Must be assigned before checkAvatarUrl runs, because AvatarHandler displays into this
        // view.
        this.fragment.avatarImage = (ImageView) this.view.findViewById(R.id.personal_img_login);
        fragment.isLogined = this.fragment.preferences.getBoolean("isLogined", false);
        String username = this.fragment.preferences.getString("user_nickname", "");
        TextView personal_title = (TextView) this.view.findViewById(R.id.personal_tv_login);
        TextView tv_earn_coin = (TextView) this.view.findViewById(R.id.tv_earn_coin);
        Message msg = new Message();
        //根据用户登录的状态，设置title中的内容
        if (this.fragment.isLogined) {
            personal_title.setText(username);
            tv_earn_coin.setVisibility(View.INVISIBLE);
            this.fragment.imageUrl = this.fragment.preferences.getString("user_image_url", "");
            this.fragment.myCodeText.setText(this.fragment.preferences.getString("user_recommed_code", ""));
        }
        else {
            personal_title.setText("立即登录");
            tv_earn_coin.setVisibility(View.VISIBLE);
            this.fragment.myCodeText.setText("");
            // A null URL makes the checker's URL construction fail, so a logged-out user gets the
            // default avatar drawable.
            this.fragment.imageUrl = null;
        }
        fragment.checkAvatarUrl();
    }

}
