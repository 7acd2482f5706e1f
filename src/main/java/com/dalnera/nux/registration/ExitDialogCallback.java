package com.dalnera.nux.registration;

/**
 * Runs when the user confirms leaving a verification step in the exit dialog.
 */
public interface ExitDialogCallback {
    void onConfirmed();
}
