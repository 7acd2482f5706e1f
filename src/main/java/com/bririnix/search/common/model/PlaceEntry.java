package com.bririnix.search.common.model;

import com.dalnera.model.venue.Place;

/**
 * A place among the recent searches, with the time it was last picked.
 */
public class PlaceEntry {
    public final Place place;
    public long timestamp;

    public PlaceEntry(Place place) {
        this.place = place;
    }
}
