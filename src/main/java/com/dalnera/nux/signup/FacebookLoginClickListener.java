/*
 * Handles a tap on the Facebook login option. It first sends a ChooseFacebook analytics event for
 * the login step, then asks the fragment's controller to log in, reusing a stored session token
 * when one exists.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.share.facebook.FacebookSession;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.share.facebook.FacebookAuthAction;

final class FacebookLoginClickListener implements View.OnClickListener {
    final LoginFragment outer;

    FacebookLoginClickListener(LoginFragment loginFragment) {
        this.outer = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -790351176);
        AnalyticsEvent.ChooseFacebook.buildEvent(SignupStep.LOGIN_STEP, null).send();
        // TextUtils.isEmpty treats null and "" alike. So only a missing or empty token starts a
        // fresh LOG_IN auth action. Otherwise the stored user id and token go straight to
        // logInWithToken, with true.
        if (!TextUtils.isEmpty(FacebookSession.getAccessToken())) {
            this.outer.controller.logInWithToken(FacebookSession.getUserId(), FacebookSession.getAccessToken(), true);
        } else {
            this.outer.controller.logIn(FacebookAuthAction.LOG_IN);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2043138449, i);
    }
}
