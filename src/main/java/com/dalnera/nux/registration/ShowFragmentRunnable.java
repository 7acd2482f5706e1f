package com.dalnera.nux.registration;

import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.plugin.NuxPlugin;

/**
 * Opens the username step of a registration whose contact point is done, with its extras.
 */
final class ShowFragmentRunnable implements Runnable {
    final RegistrationFlowExtras extras;
    final FragmentManager fragmentManager;

    ShowFragmentRunnable(RegistrationFlowExtras extras, FragmentManager fragmentManager) {
        this.extras = extras;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void run() {
        if (this.fragmentManager.isDestroyed()) {
            return;
        }
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = NuxPlugin.getInstance().getFragmentFactory().newUsernameFragment(this.extras.toBundle());
        request.commit(BackStackTransition.STANDARD);
    }
}
