/*
 * Reacts to Facebook token events for a FindFriendsFacebookHelper. It logs that a first-party
 * token was acquired at the find-friends step, then schedules a token login request through the
 * helper's scheduler, with a FacebookTokenCallback bound to that scheduler. It acts only when the
 * helper has a scheduler and the token store holds a non-empty token; otherwise each event is
 * ignored.
 */
package com.dalnera.nux.registration;

import android.text.TextUtils;

import com.bririnix.flow.RegistrationEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.token.FacebookTokenStore;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.nux.api.FacebookConnectRequests;
import com.dalnera.share.facebook.connect.FacebookRequestScheduler;
import com.dalnera.share.facebook.connect.FacebookTokenCallback;

final class FacebookTokenEventListener implements EventReceiver {
    final FindFriendsFacebookHelper helper;

    FacebookTokenEventListener(FindFriendsFacebookHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onEvent(Event event) {
        // A helper built through the one-argument constructor has a null scheduler, so its events
        // are dropped here.
        if (this.helper.scheduler != null) {
            FacebookRequestScheduler scheduler = this.helper.scheduler;
            // The event argument is never inspected; the token is read from the store, and an
            // empty or null token means no request is sent.
            if (!TextUtils.isEmpty(FacebookTokenStore.getInstance().getToken())) {
                AnalyticsEvent tokenEvent = RegistrationEvent.FirstPartyTokenAcquired
                        .createEvent(SignupStep.FIND_FRIENDS_FB, null);
                ForwardingAnalyticsLogger.getInstance().logESEvent(tokenEvent);
                // The token is read from the store a second time when the request is built, and
                // the device GUID comes from the scheduler's context.
                ApiRequest request = FacebookConnectRequests.createTokenLoginRequest(
                        DeviceIdProvider.getGuid(scheduler.getContext()), null,
                        FacebookTokenStore.getInstance().getToken(), true, "landing");
                request.callback = new FacebookTokenCallback(scheduler);
                scheduler.schedule(request);
            }
        }
    }
}
