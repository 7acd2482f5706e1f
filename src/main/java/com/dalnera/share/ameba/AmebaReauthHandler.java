package com.dalnera.share.ameba;

import com.dalnera.api.errors.ApiErrorHandlers;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;

/**
 * Handles the API's "ameba_needs_reauth" error: the stored Ameba credentials
 * ("amebaPreferences") are no longer valid and are forgotten, so sharing to Ameba asks for a
 * login again.
 */
public final class AmebaReauthHandler implements ApiErrorHandlers.Handler {
    static final String PREFS_NAME = "amebaPreferences";

    @Override
    public void handle(ActivityFeedResponse response) {
        SharedPreferencesFactory.get(PREFS_NAME).edit().clear().apply();
    }
}
