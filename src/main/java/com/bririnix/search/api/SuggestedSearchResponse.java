/*
 * Suggested searches reply with the parsed suggested entries and the rank token the server sent
 * alongside them.
 */
package com.bririnix.search.api;

import com.bririnix.search.core.model.SearchEntryMapper;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class SuggestedSearchResponse extends ActivityFeedResponse {

    public List<SearchEntryMapper> suggestedEntities;

    public String rankToken;
}
