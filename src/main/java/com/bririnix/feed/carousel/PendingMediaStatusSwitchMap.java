package com.bririnix.feed.carousel;

import com.bririnix.pendingmedia.model.PendingMediaStatus;

/**
 * Maps pending media statuses to switch cases.
 */
final class PendingMediaStatusSwitchMap {
    /**
     * Indexed by ordinal. Statuses other than CONFIGURED and UPLOADED stay 0.
     */
    static final int[] cases = new int[PendingMediaStatus.values().length];

    static {
        try {
            cases[PendingMediaStatus.CONFIGURED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PendingMediaStatus.UPLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
