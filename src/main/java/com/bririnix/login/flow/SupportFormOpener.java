/*
 * Runnable that pushes a TwoFacContactFormFragment onto the back stack of the fragment held by
 * LoginSupportCallback. It passes the username under ARGUMENT_USERNAME and marks the flow as
 * SUPPORT_FORM in the same Bundle, which is set as the fragment's arguments before the push.
 */
package com.bririnix.login.flow;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.args.LoginArguments;
import com.bririnix.login.backupcodes.TwoFacContactFormFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.plugin.NuxPlugin;

final class SupportFormOpener implements Runnable {
    final LoginSupportCallback callback;

    SupportFormOpener(LoginSupportCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        NuxPlugin.getInstance().getFragmentFactory();
        Fragment fragment = new TwoFacContactFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGUMENT_USERNAME", this.callback.username);
        LoginArguments.addFlow(bundle, LoginArguments.SUPPORT_FORM);
        fragment.setArguments(bundle);
        // The calling fragment's own FragmentManager is used, so the form joins that fragment's
        // back stack.
        BackStackRequest request = new BackStackRequest(this.callback.fragment.getFragmentManager());
        request.fragment = fragment;
        request.commit(BackStackTransition.PUSH);
    }
}
