// Stand-in for play-services-wearable WearableListenerService (a service the wearable device service hands data events to).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null for every intent, even the listener bind action.
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }
}
