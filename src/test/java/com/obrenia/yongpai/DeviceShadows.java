package com.obrenia.yongpai;

import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowViewGroup;

/** Where Robolectric's host differs from a device on a path the app takes, these let the device's code run. */
public class DeviceShadows {
    /** Robolectric's own TabHost shadow adds tab indicators to the TabHost instead of its TabWidget. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** The tab specs keep their own indicator, which TabHost.addTab reads. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Starting an embedded activity (LocalActivityManager) asks for the SDK sandbox's package. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class PackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected String getSdkSandboxPackageName() {
            return "com.android.sdksandbox";
        }
    }
}
