/*
 * Answers whether a package is installed by asking PackageUtil.isPackageInstalled with the
 * caller's own package manager.
 */
package com.dalnera.common.util.app;

import android.content.pm.PackageManager;

import com.dalnera.common.util.packages.PackageUtil;

/**
 * Whether an app is installed.
 */
public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    public static boolean isInstalled(PackageManager packageManager, String packageName) {
        return PackageUtil.isPackageInstalled(packageManager, packageName);
    }
}
