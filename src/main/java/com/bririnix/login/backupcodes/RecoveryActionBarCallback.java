/*
 * Shows the action bar's loading state while a recovery request runs: onStart turns it on and
 * onFinish turns it off. The fragment's activity must be an ActionBarActivity, or both casts throw
 * ClassCastException.
 */
package com.bririnix.login.backupcodes;

import android.support.v4.app.Fragment;

import com.dalnera.actionbar.ActionBarActivity;

public final class RecoveryActionBarCallback extends FragmentCallback {
    final PasswordRecoveryFragment fragment;

    public RecoveryActionBarCallback(PasswordRecoveryFragment fragment, Fragment parent) {
        super(parent);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(false);
    }

    @Override
    public final void onStart() {
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(true);
    }
}
