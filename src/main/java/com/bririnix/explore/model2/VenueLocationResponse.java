/*
 * An activity-feed response that also carries one venue.
 */
package com.bririnix.explore.model2;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.model.venue.Venue;

public final class VenueLocationResponse extends ActivityFeedResponse {

    // 地点信息
    public Venue venue;
}
