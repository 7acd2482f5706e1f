/*
 * Sorts saved accounts in place by username, lowercased with a fixed locale so that the order does
 * not depend on the device language; a null username counts as an empty string, so such accounts
 * sort first.
 */
package com.dalnera.user.sort;

import com.dalnera.user.account.SavedAccount;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Orders the accounts remembered on the device by username, ignoring case.
 */
public final class AccountSorter {
    private AccountSorter() {
    }

    public static void sort(List<SavedAccount> accounts) {
        Collections.sort(accounts, new Comparator<SavedAccount>() {
            @Override
            public int compare(SavedAccount a, SavedAccount b) {
                // For example, "Bob" and "alice" become "bob" and "alice", so alice sorts before
                // Bob.
                String left = a.username == null ? "" : a.username.toLowerCase(Locale.US);
                String right = b.username == null ? "" : b.username.toLowerCase(Locale.US);
                return left.compareTo(right);
            }
        });
    }
}
