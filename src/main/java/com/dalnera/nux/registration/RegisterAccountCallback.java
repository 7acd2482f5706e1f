/*
 * Drives the UI and analytics around an account registration request. onStart shows loading,
 * onFail hides it and routes the error to the form, and onSuccess logs the new user in. It then
 * either navigates at once or first runs AccountSetupTask, which calls navigateAfterSignup when
 * done. Analytics events here are tagged with step DONE and method FACEBOOK.
 */
package com.dalnera.nux.registration;

import android.content.Context;
import android.os.Handler;

import com.bririnix.android.R;
import com.bririnix.accounts.AccountStore;
import com.bririnix.analytics.ExperimentTracker;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.FlowEventBuilder;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.LoginErrorListener;
import com.bririnix.login.state.LoginHelper;
import com.bririnix.account.AccountValidator;
import com.dalnera.api.form.FormField;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

final class RegisterAccountCallback extends ApiCallback {
    final AnalyticsSession analytics;
    final Handler handler;
    final SignupController controller;
    final SignupMethod source;
    final Context context;
    final LoginErrorListener errorHandler;
    final BaseFragment fragmentHost;

    RegisterAccountCallback(SignupController controller, Context context, Handler handler, BaseFragment fragmentHost, SignupMethod source, AnalyticsSession analytics, LoginErrorListener errorHandler) {
        this.controller = controller;
        this.context = context;
        this.handler = handler;
        this.fragmentHost = fragmentHost;
        this.source = source;
        this.analytics = analytics;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.controller.showLoading();
        AnalyticsEvent.RegisterAccountRequestSubmitted.createEvent(SignupStep.DONE, SignupMethod.FACEBOOK).send();
    }

    @Override
    public final void onFail(ApiError apiError) {
        this.controller.hideLoading();
        FlowEventBuilder on = AnalyticsEvent.RegisterAccountFailed.start(SignupStep.DONE, SignupMethod.FACEBOOK);
        if (apiError.response != null) {
            LoginResponse loginResponse = (LoginResponse) apiError.response;
            // A response that fails AccountValidator shows its message under the username field;
            // the error types and message are logged either way.
            if (!AccountValidator.validate(null, loginResponse)) {
                this.errorHandler.showError(loginResponse.getErrorMessage(), FormField.USERNAME);
            }
            on.putString("types", loginResponse.getErrorTypes());
            on.putString("message", loginResponse.getErrorMessage());
        } else {
            // No response body is treated as a network error and shown without a specific field.
            this.errorHandler.showError(this.context.getString(R.string.network_error), FormField.UNKNOWN);
        }
        // The device id is added to the failure event on both paths.
        on.putString("guid", DeviceIdProvider.getDeviceId()).send();
    }

    @Override
    public final void onSuccess(Object result) {
        LoginResponse loginResponse = (LoginResponse) result;
        super.onSuccess(loginResponse);
        User user = loginResponse.user;
        // mutualCount is reset to 0 on the new user before it is stored or logged in.
        user.mutualCount = 0;
        AccountStore.addAccount(user.userId);
        AnalyticsEvent.RegisterAccountCreated.createEvent(SignupStep.DONE, SignupMethod.FACEBOOK).putInt("instagram_id", user.pk).send();
        ExperimentTracker.track(AnalyticsEvent.RegisterAccountCreated.experimentKey);
        // isLoggedIn is read before loginUser runs, so it tells whether a session already existed
        // when this user was added.
        LoginHelper.loginUser(this.context, user, UserSessionManager.instance.isLoggedIn(), false);
        // When setup is required, navigation waits for the cookie sync; AccountSetupTask.onFinish
        // calls navigateAfterSignup later.
        if (loginResponse.requiresSetup) {
            AnalyticsPoster.schedule(new AccountSetupTask(this, loginResponse, user), BackgroundExecutors.getExecutor());
        } else {
            navigateAfterSignup(user);
        }
    }

    /**
     * Reached from onSuccess directly or from AccountSetupTask.onFinish; loading is hidden on the
     * calling thread, and the navigation itself runs in NavigateAfterSignupRunnable on the
     * handler's thread.
     */
    final void navigateAfterSignup(User user) {
        this.controller.hideLoading();
        // Posts the navigation to the handler through the instrumented wrapper.
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, new NavigateAfterSignupRunnable(this, user), -1200985528);
    }
}
