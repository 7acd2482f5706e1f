package com.facebook.common.r.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's check for Google's task scheduler (com.facebook.common.r.a.f), outside
 * code that no registry serves: true when Google Play services is installed on the device.
 */
public final class f {
    private f() {
    }

    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
