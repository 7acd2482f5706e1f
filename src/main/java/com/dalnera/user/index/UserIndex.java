package com.dalnera.user.index;

import com.dalnera.common.util.function.Mapper;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.cache.UserListCache;
import com.dalnera.user.store.UserStore;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The device's ranked user lists as the blended search reads them (the session's UserStore is it):
 * the users of a list that match a query, and results ordered by their user's rank.
 */
public interface UserIndex extends UserListCache {
    static UserIndex getInstance(UserSession session) {
        return UserStore.getInstance(session);
    }

    /** Adds to out the users of the list that match the query, leaving out those in excluded. */
    default void search(String listName, String query, Set<User> out, Set<User> excluded) {
        collectUsers(listName, query, out, excluded);
    }

    /** Orders the items by their user's rank in the list (keyOf gives the user's pk). */
    default <T> void sortByRank(String listName, List<T> items, Mapper<T, String> keyOf, Comparator<T> tieBreaker) {
        sortUsers(listName, items, keyOf, tieBreaker);
    }
}
