package com.dalnera.nux.signup;

import com.dalnera.nux.registration.ExitConfirmationCallback;

/**
 * Confirmed exit from the change-username step: what was typed is kept for a return.
 */
final class UsernameChangeExitCallback implements ExitConfirmationCallback {
    final UsernameChangeFragment fragment;

    UsernameChangeExitCallback(UsernameChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        UsernameChangeFragment.updateTemporaryCache(this.fragment);
    }
}
