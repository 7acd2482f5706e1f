package com.bririnix.search.ui.suggestions;

import com.bririnix.cache.model.CacheStatus;

// Maps cache entry states to the switch cases used by HashtagSuggestionsController.
final class CacheEntryStateSwitch {
    /**
     * Indexed by state minus one, so states are taken as 1-based. States not set below stay 0 and
     * fall to the default case.
     */
    static final int[] CASES = new int[CacheStatus.values().length];

    static {
        try {
            CASES[CacheStatus.COMPLETE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[CacheStatus.PARTIAL - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
