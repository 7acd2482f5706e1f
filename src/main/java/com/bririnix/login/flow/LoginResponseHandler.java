package com.bririnix.login.flow;

import android.app.Activity;

import com.bririnix.flow.SignupStep;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Finishes a login whose reply another request brought (a cleared checkpoint): see BaseLoginCallback.
 */
public class LoginResponseHandler extends BaseLoginCallback {
    public LoginResponseHandler(Activity activity, SignupStep step, AnalyticsSession analyticsSession, boolean oneTap, String username, RecoveryActions recoveryActions, LoginHelper loginHelper) {
        super(activity, step, analyticsSession, oneTap, username, recoveryActions, loginHelper);
    }
}
