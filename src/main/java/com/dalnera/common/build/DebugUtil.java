package com.dalnera.common.build;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dalnera.common.app.AppContextHolder;

/**
 * What kind of build is running. A debuggable build (android:debuggable, as debug builds are
 * made) is a debug, internal (in-house) build; any other is a release, production build.
 */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static boolean isDebuggable() {
        Context context = AppContextHolder.context;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugBuild() {
        return isDebuggable();
    }

    public static boolean isInternalBuild() {
        return isDebuggable();
    }

    public static boolean isInHouseBuild() {
        return isDebuggable();
    }

    public static boolean isReleaseBuild() {
        return !isDebuggable();
    }

    public static boolean isProductionBuild() {
        return !isDebuggable();
    }

    /**
     * Whether native libraries are installed apart from the APK (exopackage). This app packs them
     * in the APK.
     */
    public static boolean isNativeExopackage() {
        return false;
    }
}
