/*
 * Each call to report() builds one "device_status" event from the connection type, default locale,
 * time zone and the last battery broadcast, then sends it through the forwarding logger. No state
 * is kept between calls.
 */
package com.dalnera.analytics.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.device.DeviceInfo;

import java.util.Locale;

/**
 * The device's state at each periodic report ("device_status"): battery level and charging,
 * connection type, locale and the time zone.
 */
public final class InstagramDeviceInfoReporter implements com.bririnix.reporting.PeriodicReporterManager.Reporter {
    private final Context context;

    public InstagramDeviceInfoReporter(Context context) {
        this.context = context;
    }

    /** Logs the device's state now. */
    public void report() {
        AnalyticsEvent event = AnalyticsEvent.create("device_status", (Object) null)
                .addString("network_type", DeviceInfo.getConnectionType(this.context))
                .addString("locale", Locale.getDefault().toString())
                .addString("timezone", java.util.TimeZone.getDefault().getID());
        // Registering a null receiver only returns the last sticky battery intent, or null when
        // there is none, so nothing stays registered.
        Intent battery = this.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Missing extras default to -1 and are skipped. The level is scaled to a percentage:
            // level 45 of scale 50 gives 45 * 100 / 50 = 90.
            if (level >= 0 && scale > 0) {
                event.addInt("battery_level", level * 100 / scale);
            }
            // Any nonzero plug type counts as charging; a missing extra defaults to 0, which is
            // not charging.
            event.addBoolean("charging", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
