/*
 * Gathers autocomplete users from the local user cache and filters result lists by name prefix.
 * fetchAutocompleteUsers collects cached users into a set, adds local matches that are not
 * excluded, wraps them as results and lets the cache sort them by pk through userMapper.
 */
package com.bririnix.search.autocomplete;

import com.bririnix.autocomplete.HashtagNormalizer;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.search.common.hidden.HiddenUserStore;
import com.bririnix.search.core.model.SearchResult;
import com.bririnix.search.common.model.ResultMapper;
import com.dalnera.common.util.function.Mapper;
import com.dalnera.user.cache.UserListCache;
import com.dalnera.user.account.User;
import com.dalnera.user.search.local.LocalUserSearch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Autocomplete user list services.
 */
public final class AutocompleteUsers {
    public static final Mapper<SearchResult, String> userMapper = new AutocompleteUserMapper();

    /* Returns the cached users matching the query. */
    public static List<SearchResult> fetchAutocompleteUsers(String queryStr, UserListCache fetcher) {
        // The normalized query drives local matching while the raw query goes to the cache lookup.
        String normalizedQuery = HashtagNormalizer.normalize(queryStr);

        // A set, so a user added by both the cache and local search is kept once.
        HashSet<User> usersFromLocalCache = new HashSet();
        fetcher.collectUsers("autocomplete_user_list", queryStr, usersFromLocalCache, null);
        LocalUserSearch.addMatchingUsers(normalizedQuery, usersFromLocalCache,
                HiddenUserStore.instance.getExcludedUsers(), null);

        List<SearchResult> usersFromMpkCache = ResultMapper.toAutocompleteUsers(usersFromLocalCache);
        fetcher.sortUsers("autocomplete_user_list", usersFromMpkCache, userMapper, null);

        return usersFromMpkCache;
    }

    public static List<SearchResult> filterUsers(List<SearchResult> userList, String partialQuery) {
        List<SearchResult> sortedResults = new ArrayList();
        for (SearchResult entry : userList) {
            String username = entry.user.userId;
            String name = entry.user.displayName;

            // Case-insensitive prefix match under the app locale on userId or, when present,
            // displayName; the query "al" keeps a user whose display name is "Alice".
            if (username.toLowerCase(LocaleUtils.getLocale()).startsWith(partialQuery.toLowerCase(LocaleUtils.getLocale()))
                    || (name != null && name.toLowerCase(LocaleUtils.getLocale()).startsWith(partialQuery
                    .toLowerCase(LocaleUtils.getLocale())))) {
                sortedResults.add(entry);
            }
        }
        return sortedResults;
    }
}
