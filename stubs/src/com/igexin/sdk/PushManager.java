// Stand-in for the Getui push service (not rebuilt): no network, so initializing it and turning push on or
// off has no effect and no message is ever delivered.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context) { }

    public void turnOnPush(Context context) { }

    public void turnOffPush(Context context) { }
}
