package com.bririnix.search.api;

import com.bririnix.search.common.model.SearchEntity;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class SuggestedSearchResponse extends ActivityFeedResponse {

    public List<SearchEntity> suggestedEntities;

    /**
     * Null when rank_token is absent or is JSON null.
     */
    public String rankToken;
}
