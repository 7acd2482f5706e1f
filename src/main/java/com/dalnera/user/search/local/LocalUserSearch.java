package com.dalnera.user.search.local;

import com.android.internal.util.Predicate;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Matches a query against users the device holds itself (its logged-in accounts, or a list the
 * caller gives), without asking the server: a user matches when a word of its username or full
 * name starts with the query, ignoring case.
 */
public final class LocalUserSearch {
    private LocalUserSearch() {
    }

    static boolean matches(User user, String query) {
        String prefix = query.toLowerCase(Locale.US);
        return wordStartsWith(user.username, prefix) || wordStartsWith(user.fullName, prefix);
    }

    private static boolean wordStartsWith(String text, String prefix) {
        if (text == null) {
            return false;
        }
        for (String word : text.toLowerCase(Locale.US).split("[\\s._]+")) {
            if (word.startsWith(prefix)) {
                return true;
            }
        }
        return text.toLowerCase(Locale.US).startsWith(prefix);
    }

    /**
     * Adds to out the users of the list that match the query, leaving out those the exclude test
     * accepts (may be null).
     */
    public static void collectMatches(String query, Set<User> out, List<User> users, Predicate<User> exclude) {
        if (query == null || query.isEmpty() || users == null) {
            return;
        }
        for (User user : users) {
            if (user != null && (exclude == null || !exclude.apply(user)) && matches(user, query)) {
                out.add(user);
            }
        }
    }

    /**
     * Adds to out the device's logged-in accounts that match the query, leaving out those in
     * excluded (may be null) and those the exclude test accepts (may be null).
     */
    public static void addMatchingUsers(String query, Set<User> out, final Collection<User> excluded, final Predicate<User> exclude) {
        if (UserSessionManager.instance == null) {
            return;
        }
        collectMatches(query, out, UserSessionManager.instance.getLoggedInUsers(), new Predicate<User>() {
            @Override
            public boolean apply(User user) {
                return (excluded != null && excluded.contains(user)) || (exclude != null && exclude.apply(user));
            }
        });
    }
}
