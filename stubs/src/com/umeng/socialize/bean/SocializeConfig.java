// Stand-in for UMeng social share and sign-in (not rebuilt): the one configuration all services share (SSO handlers, removed platforms).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class SocializeConfig {
    private static final SocializeConfig SHARED = new SocializeConfig();
    private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new EnumMap<>(SHARE_MEDIA.class);
    private final Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);

    public static SocializeConfig getSocializeConfig() { return SHARED; }

    public void setSsoHandler(UMSsoHandler handler) { handlers.put(handler.getTargetPlatform(), handler); }

    /** The handler that started an activity with this request code, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler handler : handlers.values()) if (handler.getRequestCode() == requestCode) return handler;
        return null;
    }

    public void removePlatform(SHARE_MEDIA... platforms) { removed.addAll(Arrays.asList(platforms)); }

    public boolean isRemoved(SHARE_MEDIA platform) { return removed.contains(platform); }

    /** This stand-in shows no toasts. */
    public void closeToast() { }
}
