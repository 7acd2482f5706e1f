package com.dalnera.creation.capture.quickcapture;

import com.bririnix.cache.store.RequestFactory;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.account.User;
import com.dalnera.user.search.api.UserSearchRequests;
import com.dalnera.user.search.api.UserSearchResponse;

/**
 * The server side of the post-capture mention autocomplete: a typed "@name" asks users/search/
 * for the people that match.
 */
final class UserAutocompleteListener implements RequestFactory<User, UserSearchResponse> {
    final QuickCaptureController3 controller;

    UserAutocompleteListener(QuickCaptureController3 controller) {
        this.controller = controller;
    }

    @Override
    public final ApiRequest<UserSearchResponse> newRequest(String query) {
        return UserSearchRequests.create(this.controller.userSession, "users/search/", query, null, null, false, false);
    }
}
