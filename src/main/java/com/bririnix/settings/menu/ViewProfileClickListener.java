/*
 * Pushes the profile screen onto the back stack. A profile fragment from MediaNavigationFactory is
 * assigned to a BackStackRequest built on the settings fragment's manager, which is then committed
 * with the standard transition.
 */
package com.bririnix.settings.menu;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ViewProfileClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ViewProfileClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1683322388);
        // The fragment is created before the request, while the sibling rows create it inline.
        // Neither step depends on the other, so the order does not matter.
        Fragment fragment = MediaNavigationFactory.instance.newProfileFragment();
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        backStackRequest.fragment = fragment;
        backStackRequest.commit(BackStackTransition.STANDARD);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 892858496, traceId);
    }
}
