/*
 * Recent searches reply; recentEntities stays null unless the "recent" field holds an array.
 */
package com.bririnix.search.api;

import com.bririnix.search.core.model.SearchEntryMapper;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class RecentSearchesResponse extends ActivityFeedResponse {
    public List<SearchEntryMapper> recentEntities;
}
