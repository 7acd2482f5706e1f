/*
 * Pushes the add-phone registration screen for NuxLauncher, using the launcher's FragmentManager
 * and session.
 */
package com.dalnera.deeplink.handlers;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.flow.RegistrationFlow;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.plugin.NuxPlugin;

final class ShowNuxTask
implements Runnable {
    final NuxLauncher owner;

    ShowNuxTask(NuxLauncher nuxLauncher) {
        this.owner = nuxLauncher;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        // Marks the bundle with the ADD_PHONE registration flow. The back stack request then hands
        // this bundle to the fragment as its arguments.
        RegistrationFlow.writeTo(bundle, RegistrationFlow.ADD_PHONE);
        BackStackRequest backStackRequest = new BackStackRequest(this.owner.activity);
        // The fragment comes from NuxPlugin's fragment factory and is bound to the launcher's
        // session.
        Fragment fragment = NuxPlugin.getInstance().getFragmentFactory().createAddPhoneFragment(this.owner.session);
        backStackRequest.fragment = fragment;
        backStackRequest.arguments = bundle;
        backStackRequest.commit(BackStackTransition.PUSH);
    }
}
