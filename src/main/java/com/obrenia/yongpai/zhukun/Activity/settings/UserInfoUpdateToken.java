/*
 * Captures NewBaseJson<GbxxUser> as a runtime type so that Gson fills the reply's data field as a
 * GbxxUser.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbxxUser;

class UserInfoUpdateToken extends TypeToken<NewBaseJson<GbxxUser>> {
    final UserInfoUpdateCallback activity;

    UserInfoUpdateToken(UserInfoUpdateCallback userinfoupdatecallback) {
        super();
        activity = userinfoupdatecallback;
    }
}
