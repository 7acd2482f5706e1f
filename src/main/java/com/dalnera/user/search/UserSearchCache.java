package com.dalnera.user.search;

import com.dalnera.common.lang.base.Function;
import com.dalnera.common.util.function.Mapper;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.cache.UserListCache;
import com.dalnera.user.store.UserStore;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The device's ranked user lists as the direct share sheet searches them: the users of a ranking
 * list that match a query, and items ordered by their user's rank. The session's UserStore is it.
 */
public interface UserSearchCache extends UserListCache {
    static UserSearchCache getInstance(UserSession session) {
        return UserStore.getInstance(session);
    }

    /** Adds to out the users of the list that match the query, leaving out those in excluded. */
    default void searchUsers(String listName, String query, Set<User> out, Set<User> excluded) {
        collectUsers(listName, query, out, excluded);
    }

    /** Orders the items by their user's rank in the list (idOf gives the user's pk). */
    default <T> void sortByRank(String listName, List<T> items, final Function<T, String> idOf, Comparator<T> tieBreaker) {
        sortUsers(listName, items, new Mapper<T, String>() {
            @Override
            public String map(T item) {
                return idOf.apply(item);
            }
        }, tieBreaker);
    }
}
