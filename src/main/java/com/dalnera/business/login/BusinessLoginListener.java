/*
 * API callback for a login or registration request that logs the outcome, completes the session,
 * and then routes to overridable hooks. On success it logs the DONE signup step, calls
 * onRequestSucceeded and completes the login. It then dispatches to onUserLoggedIn or
 * onUserRegistered, either directly or, when the response asks for cookie syncing, after
 * PostLoginTask has synced cookies. On failure it derives a message and title, logs a step error,
 * and calls onLoginError. The empty hooks do nothing unless a subclass overrides them.
 */
package com.dalnera.business.login;

import com.dalnera.api.form.FormField;
import android.content.Context;
import android.text.TextUtils;

import com.bririnix.accounts.AccountRegistry;
import com.bririnix.android.R;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.state.LoginHelper;
import com.bririnix.login.logging.NuxStepLogger;
import com.bririnix.nux.NuxResponseHelper;
import com.bririnix.login.entrypoint.EntryPoint;
import com.bririnix.registration.RegistrationEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.ExecutorProvider;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

public class BusinessLoginListener extends ApiCallback {
    private final NuxStepLogger nuxStepLogger;
    private final EntryPoint entryPoint;
    private final Context context;

    public BusinessLoginListener(Context context, NuxStepLogger nuxStepLogger, EntryPoint entryPoint) {
        this.context = context;
        this.nuxStepLogger = nuxStepLogger;
        this.entryPoint = entryPoint;
    }

    public void onRequestSucceeded() {
    }

    /**
     * Package-visible so PostLoginTask can call it after the cookie sync. isLogin selects the
     * logged-in hook; otherwise the user is treated as newly registered.
     */
    final void handleLoginResponse(LoginResponse loginResponse) {
        if (loginResponse.isLogin) {
            onUserLoggedIn(loginResponse.user);
            return;
        }
        onUserRegistered(loginResponse.user);
    }

    public void onUserLoggedIn(User user) {
    }

    /**
     * Default registration handling resets the user's account state to 0 and reports the new
     * username to AccountRegistry. An override replaces this unless it calls super.
     */
    public void onUserRegistered(User user) {
        user.accountState = 0;
        AccountRegistry.onAccountCreated(user.username);
    }

    @Override
    public void onFail(ApiError execution) {
        String title;
        String string;
        // A response body means the server answered with an error. Without one, the failure is
        // reported as a network error with a generic message.
        if (execution.response != null) {
            LoginResponse nuxLoginResponse = (LoginResponse) execution.response;
            boolean mobileRegisterUser = NuxResponseHelper.isMobileRegisterUser(null, nuxLoginResponse);
            string = nuxLoginResponse.getErrorMessage();
            title = nuxLoginResponse.getErrorTitle();
            // An empty error title falls back to the response's message.
            if (TextUtils.isEmpty(title))
                title = nuxLoginResponse.message;
            // Mobile-register users skip the username field error log.
            if (!mobileRegisterUser)
                this.nuxStepLogger.logError(title, FormField.USERNAME);
        } else {
            title = this.context.getString(R.string.network_error);
            string = this.context.getString(R.string.unknown_error_occured);
            this.nuxStepLogger.logError(title, FormField.UNKNOWN);
        }
        // Message first, title second, matching onLoginError's parameter order.
        onLoginError(string, title);
    }

    public void onLoginError(String message, String title) {
    }

    @Override
    public void onSuccess(Object response) {
        final LoginResponse loginResponse = (LoginResponse) response;
        User user = loginResponse.user;
        // The event type follows isLogin, as in resolveEvent, and the user's pk is attached as an
        // extra.
        resolveEvent(loginResponse).createEvent(SignupStep.DONE, this.entryPoint).addExtra("instagram_id", user.pk).log();
        onRequestSucceeded();
        LoginHelper.completeLogin(this.context, user, UserSessionManager.instance.getSession(), false);
        // When cookies must be synced, the response hook waits for PostLoginTask to finish.
        // onUserLoggedIn or onUserRegistered then runs after the sync rather than here.
        if (loginResponse.shouldSyncCookies) {
            TaskScheduler.schedule(new PostLoginTask(this, user, loginResponse), ExecutorProvider.getDefaultExecutor());
            return;
        }
        handleLoginResponse(loginResponse);
    }

    private RegistrationEvent resolveEvent(LoginResponse loginResponse) {
        if (loginResponse.isLogin) {
            return RegistrationEvent.LogIn;
        }
        return RegistrationEvent.RegisterAccountCreated;
    }

}
