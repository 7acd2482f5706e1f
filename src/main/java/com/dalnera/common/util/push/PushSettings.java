package com.dalnera.common.util.push;

import android.content.Context;

import com.dalnera.common.util.system.SystemSettings;

/**
 * Opens the system's notification settings of this app, where pushes are turned on.
 */
public final class PushSettings {
    private PushSettings() {
    }

    public static void open(Context context) {
        SystemSettings.openNotificationSettings(context);
    }
}
