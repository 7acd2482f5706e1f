/*
 * Maps an autocomplete search result to its user's pk, the key AutocompleteUsers uses when the
 * cache sorts users.
 */
package com.bririnix.search.autocomplete;

import com.bririnix.search.core.model.SearchResult;
import com.dalnera.common.util.function.Mapper;

/**
 * Maps autocomplete users to user ids
 */

final class AutocompleteUserMapper implements Mapper<SearchResult, String> {
    AutocompleteUserMapper() {
    }

    @Override
    public final String map(SearchResult autocompleteUserInfo) {
        // A null result maps to null.
        if (autocompleteUserInfo != null) {
            return autocompleteUserInfo.user.pk;
        }
        return null;
    }
}
