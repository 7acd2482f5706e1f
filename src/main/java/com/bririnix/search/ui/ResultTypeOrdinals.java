/*
 * Maps each CacheStatus value minus one to switch case label 1 or 2; other slots stay 0, as does
 * any slot whose constant is absent at run time.
 */
package com.bririnix.search.ui;

import com.bririnix.cache.model.CacheStatus;

// Switch indices for the CacheStatus constants.
final class ResultTypeOrdinals {

    static final int[] ordinals = new int[CacheStatus.values().length];

    static {
        try {
            ordinals[CacheStatus.COMPLETE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CacheStatus.MISSING - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
