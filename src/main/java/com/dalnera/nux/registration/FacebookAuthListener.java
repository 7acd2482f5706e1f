/*
 * Receives the outcome of a third-party Facebook login for SignupFlow. It logs each outcome
 * against the flow's current step with token_source third_party, then continues or fails the flow.
 */
package com.dalnera.nux.registration;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.share.facebook.FacebookSession;

final class FacebookAuthListener implements FacebookAuthCallback {
    final SignupFlow flow;

    public FacebookAuthListener(SignupFlow signupFlow) {
        this.flow = signupFlow;
    }

    @Override
    public final void onSuccess(String accessToken) {
        SignupFlow signupFlow = this.flow;
        FacebookSession.refresh();
        AnalyticsEvent.FacebookAuthSucceeded.createEvent(signupFlow.step, null).putExtra("token_source", "third_party").send();
        // The token and user id handed on are read from the refreshed FacebookSession; both are
        // null when it reports no link.
        signupFlow.loginWithFacebook(FacebookSession.isLinked() ? FacebookSession.getAccessToken() : null, FacebookSession.isLinked() ? FacebookSession.getUserId() : null, false);
    }

    @Override
    public final void onCancel() {
        // A cancel is only logged, and the flow stays where it is.
        AnalyticsEvent.CancelFacebookAuth.createEvent(this.flow.step, null).putExtra("token_source", "third_party").send();
    }

    @Override
    public final void onError() {
        SignupFlow signupFlow = this.flow;
        AnalyticsEvent.FacebookAuthError.createEvent(signupFlow.step, null).putExtra("token_source", "third_party").send();
        SignupFlow.onFacebookAuthFailed(signupFlow);
    }
}
