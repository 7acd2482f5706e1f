/*
 * Maps a search entry to its user's pk, or to null for a null entry. The entity must be a user,
 * and the adapter uses this as the key for ranking user results.
 */
package com.bririnix.search.results;

import com.bririnix.search.common.model.SearchEntry;
import com.dalnera.common.util.function.Mapper;
import com.dalnera.user.account.User;

final class UsernameExtractor implements Mapper {
    @Override
    public final Object apply(Object input) {
        SearchEntry entry = (SearchEntry) input;
        return entry != null ? ((User) entry.entity).pk : null;
    }
}
