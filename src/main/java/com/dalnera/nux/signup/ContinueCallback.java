/*
 * When the user confirms the exit dialog, this saves the username draft of the signup fragment it
 * was built with, through UsernameSignUpFragment.saveUsernameDraft.
 */
package com.dalnera.nux.signup;

import com.dalnera.nux.registration.ExitConfirmationCallback;

final class ContinueCallback implements ExitConfirmationCallback {
    final UsernameSignUpFragment fragment;

    ContinueCallback(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void onConfirm() {
        UsernameSignUpFragment.saveUsernameDraft(this.fragment);
    }
}
