package com.dalnera.creation.capture.quickcapture;

import com.bririnix.cache.store.RequestFactory;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.search.api.UserSearchRequests;
import com.dalnera.user.search.api.UserSearchResponse;

/**
 * The server side of the mention autocomplete of a caption or a story's text: a typed "@name" asks
 * users/search/ for the people that match.
 */
public final class UserAutocompleteListener implements RequestFactory<User, UserSearchResponse> {
    final UserSession session;

    UserAutocompleteListener(PostCaptureEditor controller) {
        this(controller.userSession);
    }

    /** The same search for a caption typed outside the camera (the share screen's). */
    public UserAutocompleteListener(UserSession session) {
        this.session = session;
    }

    @Override
    public final ApiRequest<UserSearchResponse> newRequest(String query) {
        return UserSearchRequests.create(this.session, "users/search/", query, null, null, false, false);
    }
}
