/*
 * Lookup indexed by MediaStatus ordinal: CONFIGURED gives case 1, UPLOADED case 2, and every other
 * status keeps the array default 0.
 */
package com.bririnix.feed.carousel;

import com.bririnix.pendingmedia.model.MediaStatus;

/**
 * Maps pending media statuses to switch cases.
 */
final class PendingMediaStatusSwitchMap {
    static final int[] cases = new int[MediaStatus.values().length];

    static {
        try {
            cases[MediaStatus.CONFIGURED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MediaStatus.UPLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
