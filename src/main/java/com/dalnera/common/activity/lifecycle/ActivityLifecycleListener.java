package com.dalnera.common.activity.lifecycle;

import android.app.Activity;

/**
 * A part of one activity that its activity drives through its own onCreate, onResume, onPause and
 * onDestroy.
 */
public interface ActivityLifecycleListener {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
