/*
 * Drives the result of a login or registration request. onStart shows a RegisteringProgressDialog
 * under the tag "ProgressDialog", and onFail and handleLoginResult later look up that tag to
 * dismiss it. On success the user is persisted, then handled either at once or after a
 * CookieSyncListener has synced cookies. handleLoginResult then splits on loggedIn between logging
 * a login and recording a new account. Failures go to the LoginErrorListener and are reported as a
 * RegisterAccountFailed event.
 */
package com.bririnix.login.flow;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.bririnix.accounts.AccountStore;
import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.FlowEventBuilder;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.state.LoginHelper;
import com.bririnix.analytics.ExperimentTracker;
import com.bririnix.account.AccountValidator;
import com.dalnera.api.form.FormField;
import com.dalnera.ui.dialog.ProgressDialogFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.user.account.User;
import com.dalnera.service.session.UserSessionManager;

public class LoginResultCallback extends ApiCallback {
    private final LoginErrorListener errorListener;
    private final Context context;
    private final Handler handler;
    private final FragmentManager fragmentManager;
    private final SignupMethod eventLogger;

    public LoginResultCallback(LoginErrorListener errorListener, Context context, Handler handler, FragmentManager fragmentManager, SignupMethod eventLogger) {
        this.errorListener = errorListener;
        this.context = context;
        this.handler = handler;
        this.fragmentManager = fragmentManager;
        this.eventLogger = eventLogger;
    }

    /**
     * The tag must match the one used in onStart; the fragment found, possibly null, is handed to
     * DismissProgressTask together with the Handler.
     */
    private void dismissProgressDialog() {
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) this.fragmentManager.findFragmentByTag("ProgressDialog");
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, new DismissProgressTask(this, progressDialog), 1598631122);
    }

    /**
     * Package-visible so CookieSyncListener can call it; the progress dialog is dismissed before
     * either branch runs.
     */
    final void handleLoginResult(LoginResponse loginResult) {
        dismissProgressDialog();
        if (loginResult.loggedIn) {
            logLoginEvent(loginResult.user);
        } else {
            handleAccountCreated(loginResult.user);
        }
    }

    protected void logLoginEvent(User user) {
        ExperimentTracker.track(AnalyticsEvent.LogIn.eventName);
    }

    /**
     * Mutates the passed user by setting mutualCount to 0 before its userId is added to
     * AccountStore; it is protected, so subclasses can replace this step.
     */
    protected void handleAccountCreated(User user) {
        user.mutualCount = 0;
        AccountStore.addAccount(user.userId);
        ExperimentTracker.track(AnalyticsEvent.RegisterAccountCreated.eventName);
    }

    @Override
    public void onStart() {
        new RegisteringProgressDialog().show(this.fragmentManager, "ProgressDialog");
    }

    @Override
    public void onFail(ApiError error) {
        // Dismissed first so that both the body and the no-body branches close the progress
        // dialog.
        dismissProgressDialog();
        boolean hasResult = error.result != null;
        FlowEventBuilder start = AnalyticsEvent.RegisterAccountFailed.start(SignupStep.DONE, this.eventLogger);
        if (hasResult) {
            LoginResponse loginResponse = (LoginResponse) error.result;
            // An error on the USERNAME field is shown only when AccountValidator.validate returns
            // false for this response; either way the error types and message are added to the
            // event.
            if (!AccountValidator.validate(null, loginResponse)) {
                this.errorListener.showError(loginResponse.getMessage(), FormField.USERNAME);
            }
            start.putString("types", loginResponse.getErrorTypes());
            start.putString("message", loginResponse.getMessage());
        } else {
            // A missing response body is reported as a network error attached to no specific
            // field.
            this.errorListener.showError(this.context.getString(R.string.network_error), FormField.UNKNOWN);
        }
        // The device id is added in both branches before the single send.
        start.putString("guid", DeviceIdProvider.getDeviceId());
        start.send();
    }

    @Override
    public void onSuccess(Object o) {
        LoginResponse response = (LoginResponse) o;
        User user = response.user;
        (response.loggedIn ? AnalyticsEvent.LogIn : AnalyticsEvent.RegisterAccountCreated).start(SignupStep.DONE, this.eventLogger).putString("instagram_id", user.pk).send();
        // Persistence happens before the cookie-sync branch, so it does not wait for the sync to
        // finish.
        LoginHelper.persist(this.context, user, UserSessionManager.instance.getSession(), false);
        if (response.syncCookies) {
            // Cookies are synced in the background before the result is handled
            AnalyticsPoster.schedule(new CookieSyncListener(this, user, response), BackgroundExecutors.getExecutor());
        } else {
            handleLoginResult(response);
        }
    }
}
