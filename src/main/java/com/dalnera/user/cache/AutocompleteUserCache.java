package com.dalnera.user.cache;

import com.android.internal.util.Predicate;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's autocomplete user lists as the people-tagging search reads them (the session's
 * UserStore is it): matches of a query, and users ordered by their rank in a list.
 */
public interface AutocompleteUserCache extends UserListCache {
    static AutocompleteUserCache getInstance(UserSession session) {
        return UserStore.getInstance(session);
    }

    /** Adds to out the users of the list that match the query and that exclude (may be null) does not accept. */
    default void addMatches(String listName, String query, Set<User> out, Predicate<User> exclude) {
        Set<User> found = new HashSet<>();
        collectUsers(listName, query, found, null);
        for (User user : found) {
            if (exclude == null || !exclude.apply(user)) {
                out.add(user);
            }
        }
    }

    /** Orders the users by their rank in the list; users not in it come last. */
    default void sortMatches(String listName, List<User> users) {
        sortUsers(listName, users, new com.dalnera.common.util.function.Mapper<User, String>() {
            @Override
            public String map(User user) {
                return user.pk;
            }
        }, null);
    }
}
