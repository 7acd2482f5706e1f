package com.bririnix.login.flow;

import android.app.Activity;

import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.UserLookupResponse;
import com.bririnix.login.state.LoginHelper;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The login that a sign-in help lookup ends in when the lookup signs the user in directly (handleLookupResponse).
 */
public class LookupLoginFlow extends BaseLoginCallback {
    public LookupLoginFlow(Activity activity, SignupStep step, AnalyticsSession analyticsSession, boolean oneTap, String username, RecoveryActions recoveryActions, LoginHelper loginHelper) {
        super(activity, step, analyticsSession, oneTap, username, recoveryActions, loginHelper);
    }

    /** Logs in the user that the lookup signed in. */
    public void handleLookupResponse(UserLookupResponse response) {
        if (response.loggedInUser == null) {
            return;
        }
        com.bririnix.flow.AnalyticsEvent.LogIn.start(this.step, null).putString("instagram_id", response.loggedInUser.pk).send();
        com.bririnix.accounts.AccountStore.addAccount(response.loggedInUser.userId);
        LoginHelper.logInUser(this.activity, response.loggedInUser, this.analyticsSession, false, null);
    }
}
