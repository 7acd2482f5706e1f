package com.dalnera.nux.registration;

/**
 * Runs when the user confirms leaving the sign-up flow in the exit dialog.
 */
public interface ExitConfirmationCallback {
    void onConfirm();
}
