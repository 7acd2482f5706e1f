/*
 * Tracks one login request for the login fragment. onStart and onFinish set and clear the
 * fragment's loginInFlight flag and refresh its login button, while onFail sends a RegNextBlocked
 * analytics event. The submitted token and credential are kept so that a failure can be matched
 * against what the fields hold now. Each override calls the superclass first, so the base callback
 * runs before the fragment is touched.
 */
package com.dalnera.nux.signup;

import android.support.v4.app.Fragment;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.FlowEventBuilder;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.LoginCallback;
import com.bririnix.login.flow.RecoveryActions;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.util.DisplayUtil;

final class LoginRequestCallback
        extends LoginCallback
{
    final LoginFragment outer;

    /**
     * The submitted username-side value, passed to the base callback and logged with every failure
     * event.
     */
    private final String logInToken;

    /**
     * The submitted password, used only to check whether the password field has changed since
     * submission.
     */
    private final String credential;

    public LoginRequestCallback(LoginFragment loginFragment, Fragment fragment, String logInToken, String credential, RecoveryActions recoveryActions, AnalyticsSession analyticsSession)
    {
        super(fragment.getActivity(), SignupStep.LOGIN_STEP, analyticsSession, false, logInToken, recoveryActions, LoginHelper.forFragment(fragment));

        this.outer = loginFragment;
        this.logInToken = logInToken;
        this.credential = credential;
    }

    @Override
    public final void onFail(ApiError<LoginResponse> apiError) {
        super.onFail(apiError);
        // Only flag the credentials as invalid if the fields still hold what was submitted
        boolean credentialsRejected = (logInToken.equals(DisplayUtil.getText(outer.usernameField))) && (credential.equals(DisplayUtil.getText(outer.passwordField))) && (apiError.response != null) && (apiError.response.invalidCredentials);
        FlowEventBuilder flowEventBuilder = AnalyticsEvent.RegNextBlocked.buildEvent(SignupStep.LOGIN_STEP, null);
        // When the server reports invalid credentials for an unchanged pair, the flag makes the
        // enter-key listener refuse to resubmit that same pair.
        if (credentialsRejected) {
            outer.credentialsInvalid = true;
            LoginFragment.refreshLoginButton(outer);
            flowEventBuilder.putString("error", "invalid_credentials");
        } else {
            // errorMessage comes from the base callback. It is logged for any other failure,
            // including an invalid-credentials reply that arrives after either field was edited.
            flowEventBuilder.putString("error", errorMessage);
        }
        flowEventBuilder.putString("log_in_token", logInToken);
        flowEventBuilder.send();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Cleared after the base finish handling, so the button refresh sees no request in flight.
        outer.loginInFlight = false;
        LoginFragment.refreshLoginButton(outer);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.outer.loginInFlight = true;
        LoginFragment.refreshLoginButton(this.outer);
    }
}
