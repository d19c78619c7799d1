// Stand-in for the Baidu Location SDK LocationClient: no device; a test delivers fixes to started clients.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    /** The real client binds to the SDK's location service through the context; the stand-in has none. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        STARTED.add(this);
    }

    /** Test hook: hands the fix (or null) to every listener of every started client. */
    public static void deliverLocation(BDLocation location) {
        for (LocationClient client : STARTED) {
            for (BDLocationListener l : client.listeners) {
                l.onReceiveLocation(location);
            }
        }
    }
}
