package com.dalnera.common.util.packages;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether other apps are installed on the device.
 */
public final class PackageUtil {
    /** The package of the separate messaging app. */
    public static final String DIRECT_PACKAGE = "com.bririnix.direct";
    public static final String BOOMERANG_PACKAGE = "com.bririnix.boomerang";

    private PackageUtil() {
    }

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isPackageInstalled(context.getPackageManager(), packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isDirectAppInstalled(Context context) {
        return isInstalled(context, DIRECT_PACKAGE);
    }

    public static boolean isBoomerangInstalled(Context context) {
        return isInstalled(context, BOOMERANG_PACKAGE);
    }
}
