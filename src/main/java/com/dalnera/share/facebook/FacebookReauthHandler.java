package com.dalnera.share.facebook;

import com.dalnera.api.errors.ApiErrorHandlers;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.events.EventBus;

/**
 * Handles the API's "fb_needs_reauth" error: the linked Facebook token is no longer valid, so it
 * is dropped (the account must be linked again) and the app is told the link is gone.
 */
public final class FacebookReauthHandler implements ApiErrorHandlers.Handler {
    @Override
    public void handle(ActivityFeedResponse response) {
        if (FacebookSession.isLinked()) {
            FacebookSession.updateLoginState(false, false);
            EventBus.instance.post(new FacebookLinkEvent(false));
        }
    }
}
