/*
 * Request factory for the favorites user search: each query string becomes a users/search/ API
 * request made with the fragment's user session.
 */
package com.bririnix.audience;

import com.bririnix.cache.store.RequestFactory;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.account.User;
import com.dalnera.user.search.api.UserSearchRequests;
import com.dalnera.user.search.api.UserSearchResponse;

final class FavoritesUserSearchProvider implements RequestFactory<User, UserSearchResponse> {
    final SmallMediaRowHelper fragment;

    FavoritesUserSearchProvider(SmallMediaRowHelper fragment) {
        this.fragment = fragment;
    }

    @Override // com.bririnix.cache.store.RequestFactory
    public final ApiRequest<UserSearchResponse> newRequest(String query) {
        // The session is read from the fragment on every call, so each request uses whatever
        // session the fragment holds at that moment.
        return UserSearchRequests.create(this.fragment.userSession, "users/search/", query, null, null, false, false);
    }
}
