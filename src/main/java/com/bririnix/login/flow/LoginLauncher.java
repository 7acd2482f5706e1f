package com.bririnix.login.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the login screen: the app's start screen, which shows login to a signed-out user. The
 * app's LoginHandler takes the place of the default instance when the app starts.
 */
public class LoginLauncher {
    public static LoginLauncher instance = new LoginLauncher();

    /** Opens the login screen with the extras; clearTask drops the screens below it. */
    public void showLogin(Activity activity, Bundle extras, boolean clearTask) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (clearTask) {
            activity.finish();
        }
    }
}
