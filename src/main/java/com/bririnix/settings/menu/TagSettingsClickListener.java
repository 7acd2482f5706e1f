package com.bririnix.settings.menu;

import android.view.View;

import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * The privacy screen's photos of you row: opens the settings of the photos the user is tagged in,
 * from which the tagged photos are hidden.
 */
final class TagSettingsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    TagSettingsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        backStackRequest.fragment = ProfileNavigation.getInstance().createTagSettingsFragment();
        backStackRequest.commit(BackStackTransition.STANDARD);
    }
}
