package com.facebook.common.f;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's app install info (com.facebook.common.f.b), outside code that no
 * registry serves: c is when this build of the app was installed (ms since the epoch), read from
 * the package manager; 0 when it cannot be read.
 */
public final class b {
    private static b instance;
    public final long c;

    private b(long installTime) {
        this.c = installTime;
    }

    public static synchronized b a(Context context) {
        if (instance == null) {
            long installTime = 0L;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                installTime = info.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                installTime = 0L;
            }
            instance = new b(installTime);
        }
        return instance;
    }
}
