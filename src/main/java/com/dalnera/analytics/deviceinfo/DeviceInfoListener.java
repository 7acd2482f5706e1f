package com.dalnera.analytics.deviceinfo;

import android.content.Context;

import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

/**
 * The first time the app comes to the foreground in a process, the device's figures are gathered
 * and logged (see {@link DeviceInfoCollector}), on a background thread.
 */
public final class DeviceInfoListener implements AppStateListener {
    private final Context context;

    public DeviceInfoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAppForegrounded() {
        synchronized (DeviceInfoCollector.class) {
            if (DeviceInfoCollector.instance == null) {
                DeviceInfoCollector.instance = new DeviceInfoCollector(this.context);
            }
        }
        if (DeviceInfoCollector.instance.deviceInfo == null) {
            BackgroundExecutors.get().execute(new DeviceInfoCollectRunnable(DeviceInfoCollector.instance));
        }
    }

    @Override
    public void onAppBackgrounded() {
    }
}
