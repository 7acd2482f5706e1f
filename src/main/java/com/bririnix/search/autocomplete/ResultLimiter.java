package com.bririnix.search.autocomplete;

import java.util.List;

/**
 * Caps a result list, in place, at a number of entries set by an experiment.
 */
public final class ResultLimiter {
    private ResultLimiter() {
    }

    /** Drops entries from the end until at most max remain; a negative max keeps all. */
    public static void truncate(List<?> list, int max) {
        if (max < 0) {
            return;
        }
        while (list.size() > max) {
            list.remove(list.size() - 1);
        }
    }

    public static void limit(List<?> list, int max) {
        truncate(list, max);
    }
}
