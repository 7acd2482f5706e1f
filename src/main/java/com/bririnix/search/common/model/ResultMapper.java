package com.bririnix.search.common.model;

import com.bririnix.search.core.model.SearchResult;
import com.dalnera.model.venue.Place;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns the models that local caches and replies hold into the rows of the search lists. Each
 * row keeps its place in the given order as its rank.
 */
public final class ResultMapper {
    private ResultMapper() {
    }

    /** Places as place search entries. */
    public static List<SearchEntry> map(List<Place> places) {
        List<SearchEntry> entries = new ArrayList<>();
        if (places == null) {
            return entries;
        }
        for (Place place : places) {
            SearchEntry entry = new SearchEntry(0, place);
            entry.rank = entries.size();
            entries.add(entry);
        }
        return entries;
    }

    /** Locally known users as user search rows. */
    public static List<SearchResult> toAutocompleteUsers(Collection<User> users) {
        List<SearchResult> results = new ArrayList<>(users.size());
        for (User user : users) {
            SearchResult result = new SearchResult(user);
            result.rank = results.size();
            results.add(result);
        }
        return results;
    }

    /** Recent users, newest first as stored, as user search rows. */
    public static List<SearchResult> toSearchResults(Collection<UserEntry> entries) {
        List<SearchResult> results = new ArrayList<>(entries.size());
        for (UserEntry entry : entries) {
            SearchResult result = new SearchResult(entry.user);
            result.rank = results.size();
            results.add(result);
        }
        return results;
    }
}
