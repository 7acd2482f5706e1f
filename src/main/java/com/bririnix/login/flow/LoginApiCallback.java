/*
 * Adds no behaviour: every login reply and failure is handled as BaseLoginCallback handles it.
 */
package com.bririnix.login.flow;

import android.app.Activity;

import com.bririnix.flow.SignupStep;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The two-factor screen's login request callback: see BaseLoginCallback.
 */
public class LoginApiCallback extends BaseLoginCallback {
    /**
     * Passes all seven values to BaseLoginCallback unchanged; recoveryActions may be null, which
     * skips two-factor handoff and the recovery dialog.
     */
    public LoginApiCallback(Activity activity, SignupStep step, AnalyticsSession analyticsSession, boolean oneTap, String username, RecoveryActions recoveryActions, LoginHelper loginHelper) {
        super(activity, step, analyticsSession, oneTap, username, recoveryActions, loginHelper);
    }
}
