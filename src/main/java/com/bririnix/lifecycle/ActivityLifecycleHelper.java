package com.bririnix.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Ties a screen's lifecycle to its activity's window: when the screen pauses, the soft keyboard
 * that its fields opened is put away, so it does not stay over the next screen.
 */
public final class ActivityLifecycleHelper implements LifecycleListener {
    private final Activity activity;

    private ActivityLifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    public static ActivityLifecycleHelper create(FragmentActivity activity) {
        return new ActivityLifecycleHelper(activity);
    }

    @Override
    public void onPause() {
        View focused = this.activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
