package com.dalnera.common.build;

import android.content.Context;

import com.dalnera.common.app.AppContextHolder;

/**
 * The release channel of the installed build. Beta builds carry "beta" in their version name
 * (for example "52.0.0.8.54-beta").
 */
public final class BuildChannel {
    private BuildChannel() {
    }

    public static boolean isBeta() {
        Context context = AppContextHolder.context;
        String versionName = context == null ? null : BuildInfo.getVersionName(context);
        return versionName != null && versionName.toLowerCase(java.util.Locale.US).contains("beta");
    }
}
