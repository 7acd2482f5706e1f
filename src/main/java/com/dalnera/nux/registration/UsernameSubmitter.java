/*
 * Forwards the change-username step's submit to UsernameStepHelper.submitUsername with every
 * argument unchanged, so both steps log, build and schedule account creation the same way.
 */
package com.dalnera.nux.registration;

import android.os.Handler;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.bririnix.login.flow.LoginErrorListener;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The change-username step's submit: the same account creation as the username step's
 * (UsernameStepHelper).
 */
public final class UsernameSubmitter {
    private UsernameSubmitter() {
    }

    public static void submit(String username, BaseFragment fragment, SignupMethod signupMethod, RegistrationFlowExtras extras, LoginErrorListener errorListener, AnalyticsSession analyticsSession, Handler handler, SignupController controller, String suggestedUsername, SignupStep step) {
        // Any change to the username step's submit, such as the Facebook path taken when extras
        // are null, applies here too.
        UsernameStepHelper.submitUsername(username, fragment, signupMethod, extras, errorListener, analyticsSession, handler, controller, suggestedUsername, step);
    }
}
