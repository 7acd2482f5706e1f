package com.dalnera.nux.suggestions;

/**
 * Told when the "contact point already taken" dialog is left without logging into the account
 * that holds it, so that the sign-up goes on with the contact point.
 */
public interface ContactPointTakenListener {
    void onDismiss();
}
