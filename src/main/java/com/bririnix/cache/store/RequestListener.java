/*
 * Receives each query's request events from a RequestQueue and builds the request that the queue
 * sends for a query.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;

public interface RequestListener<ValueType, ResponseType extends ActivityFeedResponse & PagedResponse<ValueType>> {
    void onSuccess(String query, ResponseType response);

    void onFailure(String query, ApiError<ResponseType> error);

    void onStart(String query);

    void onFinish(String query);

    /**
     * The queue calls this when it dispatches a query.
     */
    ApiRequest<ResponseType> createRequest(String query);
}
