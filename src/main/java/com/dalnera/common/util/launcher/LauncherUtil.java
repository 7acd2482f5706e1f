package com.dalnera.common.util.launcher;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

/**
 * Whether the launcher takes app shortcuts (Android 7.1 and later).
 */
public final class LauncherUtil {
    private LauncherUtil() {
    }

    public static boolean supportsShortcuts(Context context) {
        return Build.VERSION.SDK_INT >= 25 && context.getSystemService(ShortcutManager.class) != null;
    }
}
