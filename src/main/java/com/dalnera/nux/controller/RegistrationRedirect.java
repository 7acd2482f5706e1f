package com.dalnera.nux.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Ends a post-sign-up step that has no SignupHost to return to: the step's account is made the
 * current one and the app's main screen replaces the sign-up screens.
 */
public final class RegistrationRedirect {
    private final Fragment fragment;
    private final UserSession session;
    private final SignupStepHandler step;

    public RegistrationRedirect(Fragment fragment, UserSession session, SignupStepHandler step) {
        this.fragment = fragment;
        this.session = session;
        this.step = step;
    }

    public final void start() {
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (this.session != null) {
            UserSessionManager.instance.login(this.session.getUser());
        }
        AnalyticsEvent.RegNextPressed.createBuilder(this.step.getStep(), this.step.getSignupMethod()).putBoolean("redirect", true).log();
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
