// Stand-in for the Baidu location SDK (a device, not rebuilt): after start() it delivers one location to the
// registered listeners on the main thread. Its district is the System property "baidu.location.district"
// (null when unset, or when the options did not ask for an address).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) { }

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }

    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = new BDLocation(new Address(option.needAddress ? System.getProperty("baidu.location.district") : null));
            for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
        });
    }

    public void stop() { started = false; }
}
