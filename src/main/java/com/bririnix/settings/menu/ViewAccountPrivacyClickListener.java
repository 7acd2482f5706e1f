/*
 * Pushes the account privacy screen onto the back stack. A BackStackRequest is created on the
 * settings fragment's manager, given a fragment from MediaNavigationFactory and committed with the
 * standard transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ViewAccountPrivacyClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ViewAccountPrivacyClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The returned id closes the trace at the end of the handler.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -694882544);
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        backStackRequest.fragment = MediaNavigationFactory.instance.newAccountPrivacyFragment();
        backStackRequest.commit(BackStackTransition.STANDARD);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -636004718, traceId);
    }
}
