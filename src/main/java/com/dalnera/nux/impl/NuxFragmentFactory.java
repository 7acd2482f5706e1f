// SHELL
package com.dalnera.nux.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.service.session.UserSession;

/**
 * Makes the fragments of the sign-up, login and recovery screens, each with its arguments. Left
 * abstract until the screens it returns (landing, contact point, confirmation, lookups, two-factor)
 * are written.
 */
public abstract class NuxFragmentFactory {
    /** The first screen of a logged-out app: the landing screen. */
    public abstract Fragment createStartFragment();

    /** The contact-point step (phone or email) of a registration, from its extras bundle. */
    public abstract Fragment createRegistrationFragment(Bundle arguments);

    public abstract Fragment newContactPointFragment(Bundle arguments);

    /** The code-confirmation step of a registration. */
    public abstract Fragment createConfirmationFragment(Bundle arguments);

    public abstract Fragment newConfirmationFragment(Bundle arguments);

    /** The username step of a registration. */
    public abstract Fragment newUsernameFragment(Bundle arguments);

    /** Adds a phone number to the session's account. */
    public abstract Fragment createAddPhoneFragment(UserSession session);

    /** Sign-in help for what the user typed on the login screen. */
    public abstract Fragment createRecoveryFragment(String recoveryInput);

    /** Account lookup by email or username. */
    public abstract Fragment createEmailFragment(Bundle arguments);

    /** Account lookup by phone number (SMS). */
    public abstract Fragment createSmsFragment(UserSession session);

    /** The next recovery step for a found account, with the server's recovery token. */
    public abstract Fragment createFragment(String recoveryToken, String userPk, String userId, String username);

    /** The two-factor login step, with the retry state of the login request. */
    public abstract Fragment createFragment(String username, String password, String twoFactorToken, boolean isNewAccount, Bundle retryState, boolean fromBackupCodes);

    /** Recovery offered from registration when the typed username belongs to an existing account. */
    public abstract Fragment startRecovery(String typedUsername, String userPk, String userId, String username);
}
