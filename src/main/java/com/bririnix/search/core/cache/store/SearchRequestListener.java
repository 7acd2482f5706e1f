package com.bririnix.search.core.cache.store;

import com.bririnix.cache.model.PagedResponse;
import com.bririnix.cache.store.RequestListener;
import com.dalnera.api.response.ActivityFeedResponse;

/**
 * A search page that pages its results through a RequestQueue: the queue's success is handed on
 * as onSearchResponse.
 */
public interface SearchRequestListener<ValueType, ResponseType extends ActivityFeedResponse & PagedResponse<ValueType>> extends RequestListener<ValueType, ResponseType> {
    void onSearchResponse(String query, ActivityFeedResponse response);

    @Override
    default void onSuccess(String query, ResponseType response) {
        onSearchResponse(query, response);
    }
}
