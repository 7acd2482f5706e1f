package com.dalnera.common.identity.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.dalnera.common.app.AppContextHolder;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * The ids that name this installation to the servers: the device id ("android-" and 16 hex digits,
 * taken from the system's ANDROID_ID where it has one) and the guid (a random UUID). Both are made
 * once and then kept in the app's preferences, so they stay the same from one start to the next.
 */
public final class DeviceIdProvider {
    public static final DeviceIdProvider instance = new DeviceIdProvider();

    private static final String PREFS = "device_ids";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_GUID = "guid";

    private DeviceIdProvider() {
    }

    /** The device id, read through the application context. */
    public static String getDeviceId() {
        return getDeviceId(AppContextHolder.context);
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = prefs(context);
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.isEmpty()) {
                androidId = Long.toHexString(new Random().nextLong());
            }
            deviceId = "android-" + androidId.toLowerCase(Locale.US);
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static synchronized String getGuid(Context context) {
        SharedPreferences prefs = prefs(context);
        String guid = prefs.getString(KEY_GUID, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }

    /** Maker, model and Android version of this device, as the servers are told it. */
    public static String getDeviceString(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
