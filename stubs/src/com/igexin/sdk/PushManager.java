// Stand-in for the Getui push service (not rebuilt): no network. The message waiting for this device is the
// System property "getui.payload" (unset: none); once initialized, and while push is on, it is delivered once,
// as the service does, to the app's own receiver: action "com.igexin.sdk.action.<PUSH_APPID meta-data>",
// extras int "action" 10001 and byte[] "payload".
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean on = true;

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> deliver(app), 1000);
    }

    private void deliver(Context app) {
        String payload = System.getProperty("getui.payload", "");
        if (!on || payload.isEmpty()) return;
        System.clearProperty("getui.payload");
        try {
            String appId = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("PUSH_APPID");
            Intent intent = new Intent("com.igexin.sdk.action." + appId).setPackage(app.getPackageName());
            intent.putExtra("action", 10001);
            intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
            app.sendBroadcast(intent);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void turnOnPush(Context context) { on = true; }

    public void turnOffPush(Context context) { on = false; }
}
