/*
 * Wraps the HeaderUpdater that LocationFeedController passes in from its base class.
 */
package com.bririnix.explore.hashtagfeed.location;

import com.bririnix.discovery.ui.header.HeaderUpdater;

public final class LocationFeedState {
    public final HeaderUpdater source;

    public LocationFeedState(HeaderUpdater followState) {
        this.source = followState;
    }
}
