/*
 * Builds the intent for this app's notification settings screen, chosen by Android version, and
 * starts it from the given context.
 */
package com.dalnera.common.util.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system's notification settings of this app.
 */
public final class SystemSettings {
    private SystemSettings() {
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        // From Android 8.0 (O) the per-app notification screen is opened; older versions fall back
        // to the app's details page, addressed by a package: Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // An activity started from a context that is not an Activity, such as the application
        // context, needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
