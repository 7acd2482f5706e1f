package com.dalnera.user.store;

import com.bririnix.autocomplete.user.UserAutoCompleteCache;
import com.dalnera.common.util.function.Mapper;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.cache.AutocompleteUserCache;
import com.dalnera.user.cache.UserListCache;
import com.dalnera.user.follow.UserFollowStore;
import com.dalnera.user.index.UserIndex;
import com.dalnera.user.search.UserSearchCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The process-wide store of known users, keyed by pk. Parsers hand every user they read to it, so
 * that one account is one User instance everywhere; the app sets {@link #instance} at start.
 */
public abstract class UserStore implements UserListCache, UserSearchCache, UserIndex, AutocompleteUserCache, UserFollowStore {
    public static UserStore instance;

    /**
     * The store that the session's screens read users from: the process-wide one.
     */
    public static UserStore getInstance(UserSession session) {
        return instance;
    }

    public static UserStore forSession(UserSession session) {
        return getInstance(session);
    }

    /** The user with the given pk, or null. */
    public abstract User get(String pk);

    /** The user whose username (userId) is the given one, or null. */
    public abstract User getByUsername(String username);

    /** Stores the user under its pk, replacing what was there. */
    protected abstract void store(User user);

    public User getUser(String pk) {
        return get(pk);
    }

    /** The same as {@link #get}, under the name the live host's invites call. */
    public User findUser(String pk) {
        return get(pk);
    }

    public User getUserByUsername(String username) {
        return getByUsername(username);
    }

    public boolean contains(User user) {
        return user != null && user.pk != null && get(user.pk) != null;
    }

    /**
     * Stores the user; with notify, a UserUpdateEvent tells the screens that show it.
     */
    public void put(User user, boolean notify) {
        if (user == null || user.pk == null) {
            return;
        }
        store(user);
        if (notify) {
            user.postUserUpdate(true);
        }
    }

    public void put(User user) {
        put(user, false);
    }

    @Override
    public void addUser(User user) {
        copyAll(user, false);
    }

    /**
     * Merges a changed user into the stored one and tells the screens that show it.
     */
    public void update(User user) {
        User stored = copyAll(user, false);
        if (stored != null) {
            stored.postUserUpdate(true);
        }
    }

    public void cacheUser(User user) {
        update(user);
    }

    /**
     * Gives the one instance for the user's pk. A user not yet known is stored and returned; a
     * known one takes what the server's answer gives. forCache marks an answer that the cache takes
     * for the account after its own change (the edit-profile and biography replies): it is merged
     * the same way.
     */
    public User copyAll(User user, boolean forCache) {
        if (user == null || user.pk == null) {
            return user;
        }
        User stored = get(user.pk);
        if (stored == null) {
            store(user);
            return user;
        }
        if (stored != user) {
            stored.mergeFrom(user);
        }
        return stored;
    }

    /** The users of the named list, in rank order; a list the device has not loaded is empty. */
    protected List<User> listUsers(String listName) {
        if ("autocomplete_user_list".equals(listName)) {
            synchronized (UserAutoCompleteCache.entries) {
                return new ArrayList<>(UserAutoCompleteCache.entries);
            }
        }
        return new ArrayList<>();
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.toLowerCase(Locale.US).startsWith(prefix);
    }

    @Override
    public void collectUsers(String listName, String query, Set<User> out, Set<User> excluded) {
        String prefix = query == null ? "" : query.trim().toLowerCase(Locale.US);
        for (User user : listUsers(listName)) {
            if ((excluded == null || !excluded.contains(user)) && (startsWith(user.username, prefix) || startsWith(user.fullName, prefix))) {
                out.add(user);
            }
        }
    }

    @Override
    public <T> void sortUsers(String listName, List<T> items, final Mapper<T, String> keyOf, final Comparator<T> tieBreaker) {
        final List<String> ranks = new ArrayList<>();
        for (User user : listUsers(listName)) {
            ranks.add(user.pk);
        }
        Collections.sort(items, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int rankA = ranks.indexOf(keyOf.map(a));
                int rankB = ranks.indexOf(keyOf.map(b));
                if (rankA >= 0 && rankB >= 0) {
                    return rankA - rankB;
                }
                if (rankA >= 0 || rankB >= 0) {
                    return rankA >= 0 ? -1 : 1;
                }
                return tieBreaker != null ? tieBreaker.compare(a, b) : 0;
            }
        });
    }
}
