/*
 * Turns a 1-based cache status into the case number that search switches on: COMPLETE gives 1,
 * PARTIAL gives 2, and every other status keeps 0, which search ignores.
 */
package com.bririnix.search.results;

import com.bririnix.cache.model.CacheStatus;

// Maps cache status constants to switch case numbers.
final class SearchSourceSwitchMap {
    static final int[] SWITCH_MAP = new int[CacheStatus.values().length];

    static {
        try {
            SWITCH_MAP[CacheStatus.COMPLETE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[CacheStatus.PARTIAL - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
