package com.bririnix.autocomplete;

import com.bririnix.search.cache.PlaceCacheHolder;
import com.dalnera.model.venue.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Matches a typed place query against the places this device knows (the recent place searches),
 * before the server answers: a place matches when its name or a word of it starts with the query.
 */
public final class AutocompleteSearch {
    public static final AutocompleteSearch instance = new AutocompleteSearch();
    private static final int MAX_RESULTS = 10;

    /** The known places that match the (normalized) query, at most ten, most recent first. */
    public List<Place> search(String query) {
        List<Place> matches = new ArrayList<>();
        if (query == null || query.isEmpty()) {
            return matches;
        }
        for (Place place : PlaceCacheHolder.placeCache.getAll()) {
            if (matches.size() >= MAX_RESULTS) {
                break;
            }
            if (place.location != null && place.location.name != null && matches(place.location.name, query)) {
                matches.add(place);
            }
        }
        return matches;
    }

    private static boolean matches(String name, String query) {
        for (String word : name.toLowerCase(Locale.getDefault()).split("\\s+")) {
            if (word.startsWith(query)) {
                return true;
            }
        }
        return name.toLowerCase(Locale.getDefault()).startsWith(query);
    }
}
