package com.dalnera.common.util.push;

import android.content.Context;

import com.dalnera.common.util.system.SystemSettings;

/**
 * Opens the system's notification settings of this app.
 */
public final class NotificationSettingsHelper {
    private NotificationSettingsHelper() {
    }

    public static void openSettings(Context context) {
        SystemSettings.openNotificationSettings(context);
    }
}
