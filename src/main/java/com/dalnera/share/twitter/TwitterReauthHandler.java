package com.dalnera.share.twitter;

import com.dalnera.api.errors.ApiErrorHandlers;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;

/**
 * Handles the API's "twitter_needs_reauth" error: the stored Twitter credentials
 * ("twitterPreferences") are no longer valid and are forgotten, so sharing to Twitter asks for a
 * login again.
 */
public final class TwitterReauthHandler implements ApiErrorHandlers.Handler {
    static final String PREFS_NAME = "twitterPreferences";

    @Override
    public void handle(ActivityFeedResponse response) {
        SharedPreferencesFactory.get(PREFS_NAME).edit().clear().apply();
    }
}
