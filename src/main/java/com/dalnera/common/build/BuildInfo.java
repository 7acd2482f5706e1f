package com.dalnera.common.build;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed build's version, read from the package manager, and its kind (see DebugUtil).
 */
public final class BuildInfo {
    private BuildInfo() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("The app's own package is not installed", e);
        }
    }

    /** The version name, or "0" when the manifest gives none. */
    public static String getVersionName(Context context) {
        String name = packageInfo(context).versionName;
        return name != null ? name : "0";
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /** The build number, which is the version code. */
    public static int getBuildNumber(Context context) {
        return getVersionCode(context);
    }

    /** "name (code)", as shown in bug reports. */
    public static String getVersionSummary(Context context) {
        return getVersionName(context) + " (" + getVersionCode(context) + ")";
    }

    public static boolean isDebugBuild() {
        return DebugUtil.isDebugBuild();
    }

    public static boolean isProductionBuild() {
        return DebugUtil.isProductionBuild();
    }
}
