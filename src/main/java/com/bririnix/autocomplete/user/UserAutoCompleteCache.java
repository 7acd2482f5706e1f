package com.bririnix.autocomplete.user;

import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The users offered while a mention or a recipient is typed, as the server's autocomplete list
 * gave them (InitializeAutoCompleteService fills it when a session starts). It is emptied when
 * the user logs out or switches account.
 */
public final class UserAutoCompleteCache {
    public static final List<User> entries = new ArrayList<>();

    private UserAutoCompleteCache() {
    }

    /** Replaces the list with these users. */
    public static void setAll(Collection<User> users) {
        synchronized (entries) {
            entries.clear();
            entries.addAll(users);
        }
    }

    public static void reset() {
        synchronized (entries) {
            entries.clear();
        }
    }
}
