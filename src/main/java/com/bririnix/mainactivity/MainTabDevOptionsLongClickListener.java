/*
 * A long press on the main tab screen loads and opens the developer options, shown through the
 * support fragment manager of whichever activity is current inside the tab host.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.dalnera.debug.devoptions.api.DeveloperOptionsLauncher;

final class MainTabDevOptionsLongClickListener implements View.OnLongClickListener {
    final MainTabActivity activity;

    MainTabDevOptionsLongClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The cast assumes the current tab's activity is a support FragmentActivity.
        DeveloperOptionsLauncher.loadAndLaunchDeveloperOptions(view.getContext()
                , ((android.support.v4.app.FragmentActivity) activity.getCurrentActivity()).getSupportFragmentManager());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
