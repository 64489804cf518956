// Stand-in for UMeng social share and sign-in (not rebuilt). No network: answers on the main thread.
// Share contents are kept per platform; postShare reports 200 (40000 with no content or a removed platform)
// to its listener and to the registered ones. Sign-in answers for the account in the System property
// "umeng.account" (its openid, uid and nickname); without it the user cancels.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UMSocialService {
    private static final int SUCCESS = 200, ERROR = 40000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SocializeEntity entity = new SocializeEntity();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
    private final List<SocializeListeners.SnsPostListener> postListeners = new ArrayList<>();
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    UMSocialService() { }

    public SocializeConfig getConfig() { return SocializeConfig.getSocializeConfig(); }

    public void setShareMedia(BaseShareContent content) { contents.put(content.getTargetPlatform(), content); }

    public void registerListener(SocializeListeners.SnsPostListener listener) { postListeners.add(listener); }

    public void unregisterListener(SocializeListeners.SnsPostListener listener) { postListeners.remove(listener); }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        List<SocializeListeners.SnsPostListener> all = new ArrayList<>(postListeners);
        if (listener != null) all.add(0, listener);
        int status = contents.containsKey(platform) && !getConfig().isRemoved(platform) ? SUCCESS : ERROR;
        main.post(() -> {
            for (SocializeListeners.SnsPostListener each : all) each.onStart();
            for (SocializeListeners.SnsPostListener each : all) each.onComplete(platform, status, entity);
        });
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        // Unlike UMeng, whose doOauthVerify runs the platform's own authorization, here the
        // account comes only from this System property. Its value is the openid for every
        // platform, and the grant is kept only in this service object's authorized set.
        String account = System.getProperty("umeng.account", "");
        main.post(() -> {
            listener.onStart(platform);
            if (account.isEmpty()) {
                listener.onCancel(platform);
                return;
            }
            authorized.add(platform);
            Bundle bundle = new Bundle();
            bundle.putString("openid", account);
            listener.onComplete(bundle, platform);
        });
    }

    /** The signed-in account's profile, under the keys each platform uses. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        String account = System.getProperty("umeng.account", "");
        main.post(() -> {
            listener.onStart();
            if (!authorized.contains(platform)) {
                listener.onComplete(ERROR, null);
                return;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("uid", account);
            info.put("openid", account);
            info.put("screen_name", account);
            info.put("nickname", account);
            info.put("profile_image_url", "");
            info.put("headimgurl", "");
            listener.onComplete(SUCCESS, info);
        });
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        main.post(() -> {
            listener.onStart();
            if (platform != null) authorized.remove(platform);
            listener.onComplete(platform != null ? SUCCESS : ERROR, entity);
        });
    }
}
