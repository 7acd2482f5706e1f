/*
 * Orders names by their String hashCode, compared as ints, so the order is fixed for a given set
 * but not alphabetical. For example, "b" (98) sorts after "a" (97).
 */
package com.bririnix.direct.messagerow;

import java.util.Comparator;

final class UsernameComparator implements Comparator<String> {
    final SeenStateRow row;

    UsernameComparator(SeenStateRow seenStateRow) {
        this.row = seenStateRow;
    }

    @Override // java.util.Comparator
    public final int compare(String o1, String o2) {
        String first = o1;
        String second = o2;
        return Integer.compare(first.hashCode(), second.hashCode());
    }
}
