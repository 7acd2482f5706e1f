/*
 * Builds the server request that searches hashtags, for the remote half of the hashtag
 * autocomplete source.
 */
package com.bririnix.hashtag.autocomplete;

import com.bririnix.cache.store.RequestFactory;
import com.bririnix.search.HashtagSearchRequests;
import com.bririnix.search.HashtagSearchResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;

final class HashtagSearchDataSource implements RequestFactory<Hashtag, HashtagSearchResponse> {
    final int extraCount;
    final int initialCount;
    final UserSession userSession;

    HashtagSearchDataSource(UserSession userSession, int initialCount, int extraCount) {
        this.userSession = userSession;
        this.initialCount = 2;
        this.extraCount = 4;
    }

    @Override
    public final ApiRequest<HashtagSearchResponse> newRequest(String query) {
        // With initialCount at 2 and extraCount at 4, each request asks for 2 + 4 = 6 hashtags for
        // the query.
        return HashtagSearchRequests.create(this.userSession, query, null, this.initialCount + this.extraCount);
    }
}
