package com.dalnera.user.cache;

import com.dalnera.common.util.function.Mapper;
import com.dalnera.user.account.User;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Named lists of users kept on the device (such as "autocomplete_user_list", the users the viewer
 * deals with most, in rank order): finds the users of a list that match a query, and orders
 * results by their rank in a list.
 */
public interface UserListCache {
    /**
     * Adds to out the users of the list whose username or full name starts with the query
     * (ignoring case), leaving out those in excluded (may be null).
     */
    void collectUsers(String listName, String query, Set<User> out, Set<User> excluded);

    /**
     * Orders the items by the rank of their user (keyOf gives its pk) in the list; items not in it
     * come last, ordered by tieBreaker when given, else as they were.
     */
    <T> void sortUsers(String listName, List<T> items, Mapper<T, String> keyOf, Comparator<T> tieBreaker);
}
