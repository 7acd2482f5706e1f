/*
 * Runnable that opens the registration screen for a confirmed email. It stores the email in
 * RegistrationFlowExtras, asks the plugin's fragment factory for a registration fragment built
 * from those arguments, and pushes that fragment with a PUSH transition.
 */
package com.dalnera.nux.flow;

import android.support.v4.app.Fragment;

import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.plugin.NuxPlugin;

final class ShowRegistrationFragmentTask implements Runnable {
    final EmailCheckCallback callback;
    final String email;

    ShowRegistrationFragmentTask(EmailCheckCallback callback, String email) {
        this.callback = callback;
        this.email = email;
    }

    @Override
    public final void run() {
        RegistrationFlowExtras extras = new RegistrationFlowExtras();
        extras.email = this.email;
        Fragment fragment = NuxPlugin.getInstance().getFragmentFactory().createRegistrationFragment(extras.toArguments());
        // Uses the FragmentManager of the fragment held by the EmailCheckCallback, so the push
        // happens in that fragment's stack.
        BackStackRequest request = new BackStackRequest(this.callback.fragment.getFragmentManager());
        request.fragment = fragment;
        request.commit(BackStackTransition.PUSH);
    }
}
