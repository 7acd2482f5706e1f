package com.bririnix.login.flow;

import android.app.Activity;
import android.os.Bundle;

import com.bririnix.account.AccountValidator;
import com.bririnix.accounts.AccountStore;
import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.api.RetryConfig;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

/**
 * Handles the reply to a login request made on a login screen. A reply that asks for a two-factor
 * code hands the login to the recovery actions (which open the code screen); any other good reply
 * logs the user in and leaves for the main screen. A failure keeps its message in errorMessage and
 * is shown: a wrong password with the recovery dialog when the screen offers recovery, a security
 * checkpoint through the AccountValidator, anything else as the server's error.
 */
public class BaseLoginCallback extends ApiCallback<LoginResponse> {
    protected final Activity activity;
    protected final SignupStep step;
    protected final AnalyticsSession analyticsSession;
    protected final boolean oneTap;
    protected final String username;
    protected final RecoveryActions recoveryActions;
    protected final LoginHelper loginHelper;
    /** The message of the last failure, shown to the user. */
    public String errorMessage;

    public BaseLoginCallback(Activity activity, SignupStep step, AnalyticsSession analyticsSession, boolean oneTap, String username, RecoveryActions recoveryActions, LoginHelper loginHelper) {
        this.activity = activity;
        this.step = step;
        this.analyticsSession = analyticsSession;
        this.oneTap = oneTap;
        this.username = username;
        this.recoveryActions = recoveryActions;
        this.loginHelper = loginHelper;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        onLoginResponse(response);
    }

    public void onLoginResponse(LoginResponse response) {
        handleLoginResponse(response);
    }

    public void handleResponse(LoginResponse response) {
        handleLoginResponse(response);
    }

    public void handleLoginResponse(LoginResponse response) {
        if (response.twoFactorRequired && response.twoFactorInfo != null) {
            if (this.recoveryActions != null) {
                Bundle retry = new Bundle();
                response.extras.writeToBundle(retry);
                this.recoveryActions.onSubmitted(this.username, null, response.twoFactorInfo.twoFactorIdentifier, new RetryConfig(retry), false);
            }
            return;
        }
        if (response.user == null) {
            return;
        }
        AnalyticsEvent.LogIn.start(this.step, null).putString("instagram_id", response.user.pk).send();
        AccountStore.addAccount(response.user.userId);
        LoginHelper.logInUser(this.activity, response.user, this.analyticsSession, false, null);
    }

    @Override
    public void onFail(ApiError<LoginResponse> error) {
        LoginResponse response = error.response;
        if (response != null && response.getErrorMessage() != null) {
            this.errorMessage = response.getErrorMessage();
        } else if (this.activity != null) {
            this.errorMessage = this.activity.getString(R.string.network_error);
        }
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (response != null && response.invalidCredentials && this.recoveryActions != null && this.recoveryActions.hasRecoveryOptions()) {
            new RecoveryDialog(this.activity, this.recoveryActions).show(this.errorMessage);
        } else if (response != null && response.challenge != null) {
            AccountValidator.handleError(null, response);
        } else if (response == null || !LoginHelper.isHandledError(error)) {
            DialogHelper.showApiError(this.activity, null, error);
        }
    }
}
