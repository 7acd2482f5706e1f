/*
 * Event bus receiver that forwards each FacebookAuthEvent to SignupFacebookState; the cast relies
 * on it being registered only for that event class.
 */
package com.dalnera.nux.registration;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.share.facebook.FacebookAuthEvent;

final class FacebookEventListener implements EventReceiver {
    final SignupFacebookState state;

    FacebookEventListener(SignupFacebookState state) {
        this.state = state;
    }

    @Override
    public final void onEvent(Event event) {
        SignupFacebookState.onFacebookEvent(this.state, (FacebookAuthEvent) event);
    }
}
