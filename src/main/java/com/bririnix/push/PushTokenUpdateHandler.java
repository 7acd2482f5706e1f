package com.bririnix.push;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.errors.ApiErrorHandlers;

/**
 * Handles the server's "update_push_token" error: the device's push registration is out of date,
 * so it is made again.
 */
public final class PushTokenUpdateHandler implements ApiErrorHandlers.Handler {
    @Override
    public void handle(ActivityFeedResponse response) {
        PushManager.getRegistrar().register();
    }
}
