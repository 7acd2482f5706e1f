/*
 * Handles the get_presence result: a non-empty response replaces the store's presence map, and the
 * fetcher's request field is cleared when the call ends.
 */
package com.bririnix.ad.source;

import com.bririnix.ad.model.PresenceResponse;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

/**
 * Populates the PresenceStore with the presences of a successful HTTP response.
 */
final class PresenceRequestCallback extends ApiCallback {

    final PresenceFetcher fetcher;

    PresenceRequestCallback(PresenceFetcher presenceFetcher, UserSession session) {
        super(session);
        this.fetcher = presenceFetcher;
    }

    @Override
    public final void onSuccess(UserSession userSession, Object o) {
        PresenceResponse response = (PresenceResponse) o;
        // An empty or missing map leaves the current presences as they are.
        if (response.users != null && !response.users.isEmpty()) {
            fetcher.store.presences = response.users;
        }
    }

    @Override
    public final void onFail(ApiError serviceException) {
    }

    @Override
    public final void onFinish() {
        // Clearing the field on every outcome lets the next foreground event start a new fetch;
        // failures do nothing else.
        fetcher.request = null;
    }
}
