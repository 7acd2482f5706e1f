package com.facebook.acra.a;

import android.content.Context;

/**
 * Stand-in for the crash reporter's store of ids that reports carry (com.facebook.acra.a.a), outside
 * code that no registry serves: the user and device ids that the app writes to the
 * acra_criticaldata_store preferences.
 */
public final class a {
    private a() {
    }

    /** The stored user id, or null. */
    public static String a(Context context) {
        return context.getSharedPreferences("acra_criticaldata_store", Context.MODE_PRIVATE).getString("USER_ID", null);
    }

    /** The stored device id, or null. */
    public static String b(Context context) {
        return context.getSharedPreferences("acra_criticaldata_store", Context.MODE_PRIVATE).getString("DEVICE_ID", null);
    }
}
