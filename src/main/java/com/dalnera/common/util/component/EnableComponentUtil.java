package com.dalnera.common.util.component;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Turns the app's own components on and off, and tells which of its processes is running.
 */
public final class EnableComponentUtil {
    private EnableComponentUtil() {
    }

    /** Enables or disables the component (an activity, service, receiver or provider class name). */
    public static void setComponentEnabled(Context context, String className, boolean enabled) {
        ComponentName component = new ComponentName(context, className);
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }

    /** The name of this process: the package name for the main process, "package:name" for others. */
    static String processName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(processName(context));
    }

    public static boolean isSecondaryProcess(Context context) {
        return !isMainProcess(context);
    }
}
