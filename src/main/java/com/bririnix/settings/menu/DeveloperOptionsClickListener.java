/*
 * Loads and shows developer options when tapped. It hands the fragment's context and fragment
 * manager to DeveloperOptionsLauncher, which does both the loading and the display, between paired
 * trace markers.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.debug.devoptions.api.DeveloperOptionsLauncher;

final class DeveloperOptionsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    DeveloperOptionsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -573052152);
        DeveloperOptionsLauncher.loadAndLaunchDeveloperOptions(this.settingsFragment.getContext(), this.settingsFragment.getFragmentManager());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -799429801, traceId);
    }
}
