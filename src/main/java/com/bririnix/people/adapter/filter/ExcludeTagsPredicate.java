/*
 * Accepts a user only when they are not already in the filter's people tags, so people who are
 * already tagged drop out of search matches.
 */
package com.bririnix.people.adapter.filter;

import com.android.internal.util.Predicate;
import com.dalnera.model.people.PeopleTagUtils;
import com.dalnera.user.account.User;

final class ExcludeTagsPredicate implements Predicate<User> {

    final SearchFilter filter;

    ExcludeTagsPredicate(SearchFilter filter) {
        this.filter = filter;
    }

    @Override
    public final boolean apply(User user) {
        return !PeopleTagUtils.containsUser(filter.peopleTags, user);
    }
}
