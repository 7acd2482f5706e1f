/*
 * Extends the login result callback for registration. Once the new user is logged, it logs that
 * user in and discards the saved registration progress. After an account is created, it posts a
 * runnable to a separate result handler. It also reports when the account request is submitted,
 * tagged with its own signup method, which need not match the one given to the superclass.
 */
package com.dalnera.nux.registration;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.flow.LoginErrorListener;
import com.bririnix.login.flow.LoginResultCallback;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.user.account.User;

final class RegistrationLoginCallback extends LoginResultCallback {
    final Handler resultHandler;
    final BaseFragment fragment;
    final SignupMethod loggedSignupMethod;
    final AnalyticsSession analyticsSession;

    RegistrationLoginCallback(LoginErrorListener loginErrorListener, Context context, Handler handler, FragmentManager fragmentManager, SignupMethod signupMethod, Handler resultHandler, BaseFragment baseFragment, SignupMethod loggedSignupMethod, AnalyticsSession analyticsSession) {
        super(loginErrorListener, context, handler, fragmentManager, signupMethod);
        this.resultHandler = resultHandler;
        this.fragment = baseFragment;
        this.loggedSignupMethod = loggedSignupMethod;
        this.analyticsSession = analyticsSession;
    }

    @Override
    protected final void logLoginEvent(User user) {
        super.logLoginEvent(user);
        LoginHelper.logInUser(this.fragment.getActivity(), user, this.analyticsSession, false, null);
        // Clears both the in-memory extras and the persisted copy, under the same key that
        // StartOverClickListener removes, so the finished flow's extras are left in neither place.
        RegistrationFlowState.cachedExtras = null;
        RegistrationFlowExtrasCache.getInstance(this.fragment.getContext()).extrasCache.remove("reg_flow_extras_serialize_key");
    }

    @Override
    protected final void handleAccountCreated(User user) {
        super.handleAccountCreated(user);
        // The runnable runs after the superclass handling, on resultHandler's thread rather than
        // inline.
        HandlerDetour.post(this.resultHandler, new AccountCreatedRunnable(this, user), 2103704114);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logged as the DONE step after super.onStart, using loggedSignupMethod.
        com.dalnera.common.analytics.intf.AnalyticsEvent builder = AnalyticsEvent.RegisterAccountRequestSubmitted.createEvent(SignupStep.DONE, this.loggedSignupMethod);
        ForwardingAnalyticsLogger.getInstance().report(builder);
    }
}
