/*
 * Confirming the exit dialog does nothing here; the verification fragment passed in is only
 * stored.
 */
package com.dalnera.nux.signup;

import com.dalnera.nux.registration.ExitDialogCallback;

final class NoOpCallback implements ExitDialogCallback {
    final VerificationFragment signUpFragment;

    NoOpCallback(VerificationFragment verificationFragment) {
        this.signUpFragment = verificationFragment;
    }

    @Override
    public final void onConfirmed() {
    }
}
