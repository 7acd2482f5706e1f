package com.bririnix.search.core.model;

import com.dalnera.user.account.User;

/**
 * A user row of the user search list: the user and its rank among the results. Two results are
 * equal when they hold the same user.
 */
public class SearchResult {
    public final User user;
    public int rank;

    public SearchResult(User user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SearchResult && this.user.equals(((SearchResult) other).user);
    }

    @Override
    public int hashCode() {
        return this.user.hashCode();
    }
}
