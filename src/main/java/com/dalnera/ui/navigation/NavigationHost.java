package com.dalnera.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalnera.base.fragment.navigation.BackStackRequest;

/**
 * The activity behind a view's context, as the place that opens new screens: each one goes onto
 * the activity's back stack, so that back returns to the screen under it.
 */
public final class NavigationHost {
    private final FragmentActivity activity;

    private NavigationHost(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The host of the activity behind context, or null when it is no FragmentActivity. */
    public static NavigationHost from(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? new NavigationHost((FragmentActivity) context) : null;
    }

    /** Opens the screen; nothing happens for a null fragment. */
    public void navigate(Fragment fragment) {
        if (fragment != null) {
            new BackStackRequest(this.activity).show(fragment);
        }
    }
}
