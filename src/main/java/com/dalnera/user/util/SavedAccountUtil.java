package com.dalnera.user.util;

import com.dalnera.user.account.SavedAccount;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders remembered accounts for the one-tap list: by username, ignoring case; accounts without
 * a username go last.
 */
public final class SavedAccountUtil {
    private static final Comparator<SavedAccount> BY_USERNAME = new Comparator<SavedAccount>() {
        @Override
        public int compare(SavedAccount first, SavedAccount second) {
            if (first.username == null || second.username == null) {
                return first.username == null ? (second.username == null ? 0 : 1) : -1;
            }
            return first.username.compareToIgnoreCase(second.username);
        }
    };

    private SavedAccountUtil() {
    }

    /** Sorts the list in place. */
    public static void sort(List<SavedAccount> accounts) {
        Collections.sort(accounts, BY_USERNAME);
    }
}
