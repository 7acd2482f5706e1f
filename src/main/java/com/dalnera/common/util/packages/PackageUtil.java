package com.dalnera.common.util.packages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether other apps are installed on the device, and their pages in the app store.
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

    /**
     * Opens the app store's page of the package, with the source of the visit as its referrer; the
     * store's web page when no store app is installed.
     */
    public static void openInStore(Context context, String packageName, String source) {
        String query = "id=" + packageName + "&referrer=" + Uri.encode("utm_source=" + source);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + query));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?" + query));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }
}
