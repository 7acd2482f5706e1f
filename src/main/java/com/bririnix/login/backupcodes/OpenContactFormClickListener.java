/*
 * Positive-button handler of the contact-options dialog. It pushes a new TwoFacContactFormFragment
 * onto the back stack and copies the username and two-factor identifier from TwoFactorFragment's
 * arguments into the new fragment's arguments.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.flow.LoginFlow;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class OpenContactFormClickListener implements DialogInterface.OnClickListener {
    final TwoFactorFragment owner;

    OpenContactFormClickListener(TwoFactorFragment twoFactorFragment) {
        this.owner = twoFactorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TwoFactorFragment twoFactorFragment = this.owner;
        Fragment twoFacContactFormFragment = new TwoFacContactFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGUMENT_USERNAME", twoFactorFragment.getArguments().getString("ARGUMENT_USERNAME"));
        // TwoFacBaseCallback rewrites this argument after each successful send, so the form
        // receives the latest identifier.
        bundle.putString("ARGUMENT_TWOFAC_IDENTIFIER", twoFactorFragment.getArguments().getString("ARGUMENT_TWOFAC_IDENTIFIER"));
        // The form reads this flow value to choose its two-factor intro text and to hide the
        // failed-reason radio group.
        LoginFlow.writeTo(bundle, LoginFlow.TWO_FAC_LOGIN);
        twoFacContactFormFragment.setArguments(bundle);
        BackStackRequest backStackRequest = new BackStackRequest(twoFactorFragment.getFragmentManager());
        backStackRequest.fragment = twoFacContactFormFragment;
        backStackRequest.commit(BackStackTransition.PUSH);
    }
}
