/*
 * List item for a thread's seen row: a copy of the viewer names, whether the list is expanded, and
 * which side the row aligns to.
 */
package com.bririnix.direct.messagerow;

import java.util.HashSet;
import java.util.Set;

public final class SeenState implements ListItem {
    public boolean expanded;
    public Set<String> users;
    public boolean isRight;

    public SeenState(Set<String> set, boolean isRight) {
        // Copies the set, so later changes to the caller's set don't reach this item.
        this.users = new HashSet(set);
        this.isRight = isRight;
    }

    @Override
    public final int getViewType() {
        return 21;
    }

    /**
     * Equal size plus containsAll means the same elements, since sets hold no duplicates. For
     * example, {a,b} and {b,a} match.
     */
    public static boolean sameUsers(Set<String> set, Set<String> set2) {
        if (set.size() != set2.size()) {
            return false;
        }
        return set.containsAll(set2);
    }

    @Override
    public final long getItemId() {
        return 0L;
    }

    public final boolean hasMoreThanTwo() {
        return this.users.size() > 2;
    }
}
