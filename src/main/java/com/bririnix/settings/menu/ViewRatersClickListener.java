/*
 * Pushes the raters screen onto the back stack. A BackStackRequest on the settings fragment's
 * manager receives a fragment from MediaNavigationFactory and is committed with the standard
 * transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ViewRatersClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ViewRatersClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -711023956);
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        // The screen is chosen by the string key "raters" passed to newFragment, not by a
        // dedicated factory method.
        backStackRequest.fragment = MediaNavigationFactory.instance.newFragment("raters");
        backStackRequest.commit(BackStackTransition.STANDARD);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 54566098, traceId);
    }
}
