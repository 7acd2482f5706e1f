/*
 * Finds this process among the running app processes and reports foreground only when its
 * importance is exactly IMPORTANCE_FOREGROUND.
 */
package com.dalnera.common.util.app;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether the app is in the foreground (one of its screens is shown).
 */
public final class AppStateUtil {
    private AppStateUtil() {
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list both count as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // Lower importances such as IMPORTANCE_VISIBLE give false, as does a process not
                // found in the list.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
