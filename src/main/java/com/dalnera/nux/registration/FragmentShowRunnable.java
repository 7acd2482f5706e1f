package com.dalnera.nux.registration;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.base.fragment.navigation.FragmentNavigator;
import com.dalnera.base.fragment.navigation.TransitionStyle;
import com.dalnera.nux.plugin.NuxPlugin;

/**
 * Pushes the username screen built from the given flow extras when run.
 */
final class FragmentShowRunnable implements Runnable {
    final RegistrationFlowExtras registrationFlowExtras;
    final x fragmentManager;

    FragmentShowRunnable(RegistrationFlowExtras registrationFlowExtras, x fragmentManager) {
        super();
        this.registrationFlowExtras = registrationFlowExtras;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void run() {
        Fragment fragment = NuxPlugin.getInstance().getFragmentFactory().newUsernameFragment(this.registrationFlowExtras.toBundle());
        FragmentNavigator navigator = new FragmentNavigator(this.fragmentManager);
        navigator.fragment = fragment;
        // The commit still goes through if the fragment manager has already saved its state. The
        // transaction may then be lost on restore.
        navigator.allowStateLoss = true;
        navigator.commit(TransitionStyle.STANDARD);
    }
}
