/*
 * Runs as a posted task once sign-up finishes: it takes the activity from the callback's fragment
 * host, relaunches the app's launch entry in a fresh task and then finishes the current activity.
 */
package com.dalnera.nux.registration;

import android.app.Activity;
import android.content.Intent;

import com.dalnera.user.account.User;

/**
 * After a new account is created (and logged in), leaves the sign-up screens for the app's main
 * screen.
 */
final class NavigateAfterSignupRunnable implements Runnable {
    final RegisterAccountCallback callback;
    final User user;

    NavigateAfterSignupRunnable(RegisterAccountCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void run() {
        Activity activity = this.callback.fragmentHost.getActivity();
        // The fragment may no longer be attached when this runs, and without an activity there is
        // nothing to start or finish.
        if (activity == null) {
            return;
        }
        // getLaunchIntentForPackage returns null when the package has no launch entry, and then
        // only finish runs.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK drops every activity of the old task, so back
            // cannot return to the sign-up screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
