/*
 * Builds the server request for user autocomplete. Each query goes to the users/search/ endpoint
 * with the session, and the remaining arguments are fixed as null or false.
 */
package com.bririnix.hashtag.autocomplete;

import com.bririnix.cache.store.RequestFactory;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.search.api.UserSearchRequests;
import com.dalnera.user.search.api.UserSearchResponse;

final class UserSearchDataSource implements RequestFactory<User, UserSearchResponse> {
    final UserSession userSession;

    UserSearchDataSource(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final ApiRequest<UserSearchResponse> newRequest(String query) {
        return UserSearchRequests.create(this.userSession, "users/search/", query, null, null, false, false);
    }
}
