/*
 * Turns the platform's user search page into a PagedResponse of SearchResult rows. parseFromJson
 * hands the parsing to the platform parser, copies its status and error fields, and wraps each
 * user with its index as its rank. getNextCursor then tells the pager whether another page exists.
 */
package com.bririnix.search.core.model;

import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the users search tab: the users/search/ reply (user.search.api.UserSearchResponse)
 * with each user as a search result ranked by its place in the page.
 */
public final class UserSearchResponse extends ActivityFeedResponse implements PagedResponse<SearchResult> {
    public final List<SearchResult> users = new ArrayList<>();
    public String rankToken;
    public boolean hasMore;

    public static UserSearchResponse parseFromJson(JsonParser parser) throws IOException {
        com.dalnera.user.search.api.UserSearchResponse page = com.dalnera.user.search.api.UserSearchResponse.parseFromJson(parser);
        // A null page from the platform parser is passed on as null.
        if (page == null) {
            return null;
        }
        UserSearchResponse response = new UserSearchResponse();
        response.status = page.status;
        response.message = page.message;
        response.errorTitle = page.errorTitle;
        response.errorType = page.errorType;
        response.errorCode = page.errorCode;
        response.errors = page.errors;
        response.feedbackMessage = page.feedbackMessage;
        response.rankToken = page.rankToken;
        response.hasMore = page.hasMore;
        for (User user : page.users) {
            SearchResult result = new SearchResult(user);
            // The rank is the index within this page only, so it starts again at 0 on each page;
            // the third user gets rank 2.
            result.rank = response.users.size();
            response.users.add(result);
        }
        return response;
    }

    @Override
    public List<SearchResult> getItems() {
        return this.users;
    }

    @Override
    public Object getExtras() {
        // This page carries no extras.
        return null;
    }

    /** The rank token of the next page, when the server has more. */
    @Override
    public String getNextCursor() {
        // When hasMore is false, the cursor is null, which ends paging, although getPageToken
        // still returns the rank token.
        return this.hasMore ? this.rankToken : null;
    }

    @Override
    public String getPageToken() {
        return this.rankToken;
    }
}
