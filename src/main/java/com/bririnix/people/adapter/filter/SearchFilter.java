/*
 * Finds users for a search query and pushes them into a SearchAdapter. performFiltering gathers
 * matches from the autocomplete cache and from the session's own user, skips anyone already
 * tagged, and sorts them in the cache's order. publishResults then copies the list into the
 * adapter and rebuilds its rows. As an android.widget.Filter, the first method runs on a worker
 * thread and the second on the UI thread, so the adapter is only changed in the second.
 */
package com.bririnix.people.adapter.filter;

import android.text.TextUtils;
import android.widget.Filter;

import com.android.internal.util.Predicate;
import com.bririnix.people.adapter.SearchAdapter;
import com.dalnera.common.util.StringUtils;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.cache.AutocompleteUserCache;
import com.dalnera.user.search.local.LocalUserSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SearchFilter
        extends Filter {

    private final UserSession userSession;
    private final AutocompleteUserCache autoCompleteCache;
    private final List<User> currentUserList;
    private final SearchAdapter adapter;
    public final List<PeopleTag> peopleTags;
    private final Predicate<User> excludePredicate;

    public SearchFilter(UserSession aUserSession,
            SearchAdapter searchAdapter,
            List<PeopleTag> aPeopleTags) {
        userSession = aUserSession;
        autoCompleteCache = AutocompleteUserCache.getInstance(aUserSession);
        // A one-element list holding the session's user, so the local search can match the
        // signed-in user as well.
        currentUserList = Collections.singletonList(aUserSession.user);
        adapter = searchAdapter;
        peopleTags = aPeopleTags;

        excludePredicate = new ExcludeTagsPredicate(this);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence chars) {
        List<User> matchedUsers;
        String query = StringUtils.normalize(chars);
        // A query that normalizes to empty yields no matches, and neither source is searched.
        if (TextUtils.isEmpty(query)) {
            matchedUsers = Collections.emptyList();
        } else {
            // A set merges the matches from both sources, so a user found by both appears once.
            // The set loses ordering, which is why the list is sorted below.
            Set<User> matchedSet = new HashSet<User>();
            autoCompleteCache.addMatches(
                    "autocomplete_user_list", query, matchedSet, excludePredicate);
            LocalUserSearch.collectMatches(query, matchedSet, currentUserList, excludePredicate);
            matchedUsers = new ArrayList<User>(matchedSet);
            autoCompleteCache.sortMatches(
                    "autocomplete_user_list", matchedUsers);
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = matchedUsers;
        filterResults.count = matchedUsers.size();
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence chars, FilterResults filterResults) {
        SearchAdapter adapter = this.adapter;
        List<User> matchedUsers = (List<User>) filterResults.values;
        adapter.users.clear();
        // The list was cleared just before, so a null result leaves the adapter with no users.
        if (matchedUsers != null) {
            adapter.users.addAll(matchedUsers);
        }
        adapter.searching = !TextUtils.isEmpty(chars);
        SearchAdapter.updateItems(adapter);
    }
}
