/*
 * Holds the recent place searches read by PlaceSearchEntriesParser; entries stays null without a
 * places array.
 */
package com.bririnix.search.common.model;

import java.util.List;

/**
 * The stored recent place searches, {"places": [...]}.
 */
public class PlaceSearchEntries {
    public List<SearchEntry> entries;

    public PlaceSearchEntries() {
    }

    public PlaceSearchEntries(List<SearchEntry> entries) {
        this.entries = entries;
    }
}
