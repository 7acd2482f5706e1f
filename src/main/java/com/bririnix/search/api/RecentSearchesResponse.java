package com.bririnix.search.api;

import com.bririnix.search.common.model.SearchEntity;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class RecentSearchesResponse extends ActivityFeedResponse {
    /**
     * Null when the "recent" field is absent or is not an array.
     */
    public List<SearchEntity> recentEntities;
}
