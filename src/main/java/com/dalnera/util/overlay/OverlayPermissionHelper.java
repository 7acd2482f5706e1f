/*
 * Opens the system overlay-permission screen when it is needed and returns whether it did so.
 */
package com.dalnera.util.overlay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.common.core.intent.launch.IntentLauncher;

public final class OverlayPermissionHelper {
    public static boolean requestOverlayPermission(Context context, Integer intentFlags) {
        // Returns false with no side effects when com.facebook.react.a.a.a.a is false, the API
        // level is below 23, or overlays are already allowed. The SDK check runs first, so
        // Settings.canDrawOverlays, added in API 23, is only called where it exists.
        if (!com.facebook.react.a.a.a.a || Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {
            return false;
        }
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // A null intentFlags adds no flags.
        if (intentFlags != null) {
            intent.addFlags(intentFlags.intValue());
        }
        IntentLauncher.startActivity(intent, context);
        String string = context.getResources().getString(R.string.redbox_permission_message);
        com.facebook.c.a.a.a("ReactNative", string);
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        return true;
    }
}
