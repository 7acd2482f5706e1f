/*
 * Runnable that pushes a username fragment, built from the given registration extras, onto the
 * given fragment manager. The extras and the manager are captured at construction and used when
 * run executes.
 */
package com.dalnera.nux.registration;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.nux.plugin.NuxPlugin;

final class FragmentShowRunnable implements Runnable {
    final RegistrationFlowExtras registrationFlowExtras;
    final FragmentManager fragmentManager;

    FragmentShowRunnable(RegistrationFlowExtras registrationFlowExtras, FragmentManager fragmentManager) {
        super();
        this.registrationFlowExtras = registrationFlowExtras;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void run() {
        Fragment fragment = NuxPlugin.getInstance().getFragmentFactory().newUsernameFragment(this.registrationFlowExtras.toBundle());
        BackStackRequest navigator = new BackStackRequest(this.fragmentManager);
        navigator.fragment = fragment;
        // The flag is set before commit so it applies to this push.
        navigator.allowStateLoss = true;
        navigator.commit(BackStackTransition.STANDARD);
    }
}
