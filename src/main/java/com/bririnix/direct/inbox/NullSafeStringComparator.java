/*
 * Compares id strings so that null sorts before any non-null value and the same reference,
 * including two nulls, counts as equal; all other pairs use message-id order.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;

import java.util.Comparator;

final class NullSafeStringComparator implements Comparator {
    NullSafeStringComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String a = (String) o1;
        String b = (String) o2;
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return DirectMessage.ID_COMPARATOR.compare(a, b);
    }
}
