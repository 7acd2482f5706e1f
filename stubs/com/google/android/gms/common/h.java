package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Play services' availability check (com.google.android.gms.common.h). Play
 * services is not part of this build, so the check always answers 1, "service missing".
 */
public final class h {
    public static final int SERVICE_MISSING = 1;

    /** The availability of Play services: 0 when usable, here always SERVICE_MISSING. */
    public int a(Context context) {
        return SERVICE_MISSING;
    }

    /** Reports an availability status that is not 0; nothing here can resolve it. */
    public boolean b(int status) {
        Log.w("GooglePlayServices", "Google Play services not available, status " + status);
        return false;
    }
}
