package com.dalnera.nux.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.login.backupcodes.ForgotPasswordFragment;
import com.bririnix.login.backupcodes.LoginFragment;
import com.bririnix.login.backupcodes.PasswordRecoveryFragment;
import com.bririnix.login.backupcodes.TwoFactorFragment;
import com.bririnix.login.flow.RegistrationFlow;
import com.dalnera.nux.registration.SignupMode;
import com.dalnera.nux.signup.NamePasswordFragment;
import com.dalnera.nux.signup.PhoneFragment;
import com.dalnera.nux.signup.SignupFragment;
import com.dalnera.nux.signup.UsernameSignUpFragment;
import com.dalnera.service.session.UserSession;

/**
 * Makes the fragments of the sign-up, login and recovery screens, each with its arguments.
 */
public class NuxFragmentFactory {
    private static Fragment withArguments(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments != null ? arguments : new Bundle());
        return fragment;
    }

    /** The first screen of a logged-out app: the login screen. */
    public Fragment createStartFragment() {
        return withArguments(new com.dalnera.nux.signup.LoginFragment(), null);
    }

    /** The step after a free e-mail address (its extras bundle): the name and password step. */
    public Fragment createRegistrationFragment(Bundle arguments) {
        return withArguments(new NamePasswordFragment(), arguments);
    }

    /** The contact-point step (phone or email) of a registration, from its extras bundle. */
    public Fragment newContactPointFragment(Bundle arguments) {
        return withArguments(new SignupFragment(), arguments);
    }

    /** The code-confirmation step of a registration. */
    public Fragment createConfirmationFragment(Bundle arguments) {
        return newConfirmationFragment(arguments);
    }

    public Fragment newConfirmationFragment(Bundle arguments) {
        return withArguments(new PhoneFragment(), arguments);
    }

    /** The username step of a registration. */
    public Fragment newUsernameFragment(Bundle arguments) {
        return withArguments(new UsernameSignUpFragment(), arguments);
    }

    /** Adds a phone number to the session's account: the contact-point step in phone mode, in the ADD_PHONE flow. */
    public Fragment createAddPhoneFragment(UserSession session) {
        Bundle arguments = new Bundle();
        arguments.putInt(SignupFragment.ARGUMENT_MODE, SignupMode.PHONE);
        RegistrationFlow.writeTo(arguments, RegistrationFlow.ADD_PHONE);
        if (session != null) {
            arguments.putString("AuthHelper.USER_ID", session.userPk);
        }
        return withArguments(new SignupFragment(), arguments);
    }

    /** Sign-in help for what the user typed on the login screen. */
    public Fragment createRecoveryFragment(String recoveryInput) {
        Bundle arguments = new Bundle();
        arguments.putString("lookup_user_input", recoveryInput);
        return withArguments(new ForgotPasswordFragment(), arguments);
    }

    /** Account lookup by email or username. */
    public Fragment createEmailFragment(Bundle arguments) {
        return withArguments(new LoginFragment(), arguments);
    }

    /** Account lookup by phone number (SMS). */
    public Fragment createSmsFragment(UserSession session) {
        return withArguments(new LoginFragment(), null);
    }

    /** The next recovery step for a found account, with the server's recovery token. */
    public Fragment createFragment(String recoveryToken, String userPk, String userId, String username) {
        Bundle arguments = new Bundle();
        arguments.putString("lookup_user_input", username);
        arguments.putBoolean("can_email_reset", true);
        arguments.putBoolean("can_sms_reset", true);
        arguments.putString("AuthHelper.USER_ID", userId);
        return withArguments(new PasswordRecoveryFragment(), arguments);
    }

    /** The two-factor login step, with the retry state of the login request. */
    public Fragment createFragment(String username, String password, String twoFactorToken, boolean isNewAccount, Bundle retryState, boolean fromBackupCodes) {
        Bundle arguments = new Bundle();
        if (retryState != null) {
            arguments.putAll(retryState);
        }
        arguments.putString("ARGUMENT_USERNAME", username);
        arguments.putString("ARGUMENT_TWOFAC_IDENTIFIER", twoFactorToken);
        return withArguments(new TwoFactorFragment(), arguments);
    }

    /** Recovery offered from registration when the typed username belongs to an existing account. */
    public Fragment startRecovery(String typedUsername, String userPk, String userId, String username) {
        return createFragment(null, userPk, userId, username);
    }
}
