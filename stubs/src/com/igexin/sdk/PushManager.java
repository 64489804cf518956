// Stand-in for the Getui push service (not rebuilt): no network; it records whether it was initialized and
// whether push is turned on.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean initialized, pushOn;

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context) {
        initialized = true;
        pushOn = true;
    }

    public boolean isInitialized() { return initialized; }

    public void turnOnPush(Context context) { pushOn = true; }

    public void turnOffPush(Context context) { pushOn = false; }

    public boolean isPushTurnedOn(Context context) { return pushOn; }
}
