/*
 * A response that carries a list of related items.
 */
package com.bririnix.explore.model2;

import com.bririnix.discovery.related.model.RelatedItem;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class ExploreRelatedResponse extends ActivityFeedResponse {
    public List<RelatedItem> relatedItems;
}
