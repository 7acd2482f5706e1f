/*
 * Pushes the settings screen onto the back stack. A BackStackRequest on the settings fragment's
 * manager receives a new settings fragment from MediaNavigationFactory and is committed with the
 * standard transition.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ViewSettingsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ViewSettingsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The returned id closes the trace at the end of the handler.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1193280078);
        BackStackRequest backStackRequest = new BackStackRequest(this.settingsFragment.getFragmentManager());
        backStackRequest.fragment = MediaNavigationFactory.instance.newSettingsFragment();
        backStackRequest.commit(BackStackTransition.STANDARD);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -204772112, traceId);
    }
}
