/*
 * Deferred step that opens the next login screen after LoginFlowController receives a submit. When
 * run, it writes the RetryConfig into a fresh bundle. It asks the NUX fragment factory for a
 * fragment built from the username, password, token, new-account flag, that bundle and false. It
 * then pushes that fragment onto the controller's fragment manager with the default transition.
 */
package com.bririnix.login.flow;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.api.RetryConfig;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.impl.NuxFragmentFactory;
import com.dalnera.nux.plugin.NuxPlugin;

final class FragmentLaunchTask implements Runnable {
    final LoginFlowController controller;
    final String password;
    /**
     * Serialized with writeToBundle, the same form the RetryConfig Bundle constructor reads in
     * BaseLoginFragment.onCreate.
     */
    final RetryConfig loginRequest;
    final String token;
    final String username;
    final boolean isNewAccount;

    FragmentLaunchTask(
            LoginFlowController controller,
            String username,
            String password,
            String token,
            boolean isNewAccount,
            RetryConfig loginRequest) {
        this.controller = controller;
        this.username = username;
        this.password = password;
        this.token = token;
        this.isNewAccount = isNewAccount;
        this.loginRequest = loginRequest;
    }

    @Override
    public final void run() {
        NuxFragmentFactory factory = NuxPlugin.getInstance().getFragmentFactory();
        Bundle bundle = new Bundle();
        this.loginRequest.writeToBundle(bundle);
        Fragment fragment = factory.createFragment(
                this.username, this.password, this.token, this.isNewAccount, bundle, false);
        BackStackRequest request = new BackStackRequest(this.controller.fragmentManager);
        request.fragment = fragment;
        request.commit(BackStackTransition.DEFAULT);
    }
}
