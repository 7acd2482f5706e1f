/*
 * Defers logging a user in until some step finishes. The activity, user and analytics session are
 * captured at construction and passed to LoginHelper.logInUser only when onComplete runs.
 */
package com.dalnera.nux.registration;

import android.app.Activity;

import com.bririnix.login.state.LoginHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.nux.core.CompletionCallback;
import com.dalnera.user.account.User;

final class AutoLoginCallback implements CompletionCallback {
    final Activity activity;
    final User user;
    final AnalyticsSession analyticsSession;

    AutoLoginCallback(Activity activity, User user, AnalyticsSession analyticsSession) {
        this.activity = activity;
        this.user = user;
        this.analyticsSession = analyticsSession;
    }

    @Override
    public final void onComplete() {
        // Each call to onComplete logs the user in again, with the same false and null arguments
        // every time.
        LoginHelper.logInUser(this.activity, this.user, this.analyticsSession, false, null);
    }
}
