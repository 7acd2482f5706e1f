package com.facebook.rti.mqtt.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Stand-in for the maker's push-client context check (com.facebook.rti.mqtt.common.util), outside
 * code that no registry serves. Sharing one push connection needs another installed app signed
 * with this app's certificate: isSupported tells whether there is one.
 */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static boolean isSupported(Context context) {
        PackageManager pm = context.getPackageManager();
        String own = context.getPackageName();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (!own.equals(info.packageName) && pm.checkSignatures(own, info.packageName) == PackageManager.SIGNATURE_MATCH) {
                return true;
            }
        }
        return false;
    }
}
