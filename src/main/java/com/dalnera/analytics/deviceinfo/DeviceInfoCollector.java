package com.dalnera.analytics.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.device.DeviceInfo;

/**
 * Gathers the device's figures once (cores, clock speed, memory, free storage) and logs them as a
 * "device_info" event; the figures stay in {@link #deviceInfo} so they are gathered only once.
 */
public final class DeviceInfoCollector {
    public static DeviceInfoCollector instance;

    private final Context context;
    /** The figures gathered, or null until {@link #collect()} has run. */
    public volatile DeviceInfo deviceInfo;

    public DeviceInfoCollector(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Gathers and logs the figures, unless that was done already. Runs off the main thread. */
    public synchronized void collect() {
        if (this.deviceInfo != null) {
            return;
        }
        DeviceInfo info = new DeviceInfo(this.context);
        AnalyticsEvent event = AnalyticsEvent.create("device_info", (Object) null)
                .addString("model", Build.MODEL)
                .addString("manufacturer", Build.MANUFACTURER)
                .addInt("os_version", Build.VERSION.SDK_INT)
                .addInt("cores", info.getCoreCount())
                .addNumber("cpu_speed_ghz", info.cpuSpeed);
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memory);
            event.addLong("total_memory_bytes", memory.totalMem);
            event.addInt("memory_class_mb", activityManager.getMemoryClass());
        }
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        event.addLong("free_storage_bytes", stat.getAvailableBytes());
        ForwardingAnalyticsLogger.getInstance().log(event);
        this.deviceInfo = info;
    }
}
