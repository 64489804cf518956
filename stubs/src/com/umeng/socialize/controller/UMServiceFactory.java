// Stand-in for UMeng social share and sign-in (not rebuilt): one service per descriptor ("com.umeng.share", "com.umeng.login"), all on the shared configuration.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        return SERVICES.computeIfAbsent(descriptor, d -> new UMSocialService());
    }
}
