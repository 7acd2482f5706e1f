/*
 * Builds the network request for a query whose response is one page of items.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;

public interface RequestFactory<T, S extends ActivityFeedResponse & PagedResponse<T>> {
    ApiRequest<S> newRequest(String query);
}
