/*
 * Activity callbacks that screen each newly created activity: its launch intent is passed, with
 * the activity, to a check, and the activity is finished when the check returns false. The start,
 * stop and destroy callbacks do nothing.
 */
package com.bririnix.process.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.dalnera.common.appstate.activity.ActivityCallbacks;

public final class ActivityLifecycleListener implements ActivityCallbacks {
    /**
     * Holds one shared listener; the package-private constructor means only this package creates
     * it.
     */
    static ActivityLifecycleListener instance;

    ActivityLifecycleListener() {
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        Intent intent = activity.getIntent();
        // Close activities whose launch intent fails the security check.
        if (!com.facebook.secure.e.e.a().a(activity, activity, intent)) {
            activity.finish();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
