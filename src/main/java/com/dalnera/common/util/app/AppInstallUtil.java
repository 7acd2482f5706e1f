package com.dalnera.common.util.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.util.external.ExternalAppUtil;
import com.dalnera.common.util.packages.PackageUtil;

/**
 * Whether apps are installed, and their store pages.
 */
public final class AppInstallUtil {
    /** The main app's package. */
    public static final String MAIN_APP_PACKAGE = "com.bririnix.android";

    private AppInstallUtil() {
    }

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        return PackageUtil.isPackageInstalled(packageManager, packageName);
    }

    /** Whether the package is installed, asked of the app's own context. */
    public static boolean isInstalled(String packageName) {
        return PackageUtil.isInstalled(AppContextHolder.context, packageName);
    }

    public static boolean isMainAppInstalled(Context context) {
        return PackageUtil.isInstalled(context, MAIN_APP_PACKAGE);
    }

    public static void openAppStore(Context context, String packageName, String referrer) {
        ExternalAppUtil.openPlayStore(context, packageName, referrer);
    }
}
