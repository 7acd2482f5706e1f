/*
 * Opens account recovery from a sign-in help dialog button. It builds a recovery fragment from the
 * helper's saved recovery input and tags its arguments with the sign-in help dialog entry point.
 * It then pushes the fragment onto the helper's back stack and marks the dialog as no longer
 * showing.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.entrypoint.EntryPoint;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.plugin.NuxPlugin;

public final class SignInHelpDialogListener implements DialogInterface.OnClickListener {

    final LoginHelper loginHelper;

    public SignInHelpDialogListener(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every button wired to this listener opens recovery.
        Bundle bundle = new Bundle();
        EntryPoint.putInBundle(bundle, EntryPoint.SIGN_IN_HELP_DIALOG);
        Fragment fragment = NuxPlugin.getInstance().getFragmentFactory().createRecoveryFragment(this.loginHelper.recoveryInput);
        BackStackRequest request = new BackStackRequest(this.loginHelper.getFragmentManager());
        request.fragment = fragment;
        request.arguments = bundle;
        request.commit(BackStackTransition.DEFAULT);
        this.loginHelper.dialogState.showing = false;
    }
}
