/*
 * Finishes a resend-code request for TwoFactorFragment. After the base class stores the new
 * two-factor identifier, it shows a success toast and decrements the fragment's resendTracker
 * count.
 */
package com.bririnix.login.backupcodes;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginResponse;
import com.dalnera.nux.registration.SignupController;

final class ResendCodeCallback extends TwoFacBaseCallback {
    final TwoFactorFragment owner;

    ResendCodeCallback(TwoFactorFragment twoFactorFragment, Fragment fragment, SignupController signupController) {
        super(fragment, signupController);
        this.owner = twoFactorFragment;
    }

    @Override
    public final void storeIdentifier(LoginResponse response) {
        super.storeIdentifier(response);
        String message = this.owner.getString(R.string.two_fac_resend_success_toast);
        Toast.makeText(this.owner.getActivity(), message, Toast.LENGTH_SHORT).show();
        // This runs only on success, so a failed resend leaves the count unchanged.
        this.owner.resendTracker.count--;
    }

    @Override
    public final void onSuccess(Object response) {
        storeIdentifier((LoginResponse) response);
    }
}
