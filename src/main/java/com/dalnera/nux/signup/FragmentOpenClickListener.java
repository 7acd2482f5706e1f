/*
 * Opens a new fragment on tap, built by MediaNavigationFactory from the verification fragment's
 * extras and pushed onto that fragment's back stack with the default transition.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class FragmentOpenClickListener implements View.OnClickListener {
    final VerificationFragment fragment;

    FragmentOpenClickListener(VerificationFragment verificationFragment) {
        this.fragment = verificationFragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1127274243);
        VerificationFragment verificationFragment = this.fragment;
        // The request uses the verification fragment's own fragment manager, so the new fragment
        // joins the stack of that screen's host.
        BackStackRequest backStackRequest = new BackStackRequest(verificationFragment.getFragmentManager());
        // The extras are turned into a bundle at tap time, so any change made to them before the
        // tap is carried into the new fragment.
        backStackRequest.fragment = MediaNavigationFactory.instance.createFragment(verificationFragment.extras.toBundle());
        backStackRequest.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -671106524, traceId);
    }
}
