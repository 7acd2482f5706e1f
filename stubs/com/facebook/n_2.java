package com.facebook;

import android.content.Context;

/**
 * Stand-in for the maker's SDK set-up (com.facebook.n, written n_2 in this tree beside the package
 * of that name), outside code that no registry serves; the maker's sign-in service is not part of this build. It keeps the app id and version it is given.
 */
public final class n_2 {
    private static volatile Context sContext;
    private static volatile String sAppId;
    private static volatile String sAppVersion;

    private n_2() {
    }

    public static synchronized void a(Context context, String appId, String appVersion) {
        sContext = context.getApplicationContext();
        sAppId = appId;
        sAppVersion = appVersion;
    }
}
