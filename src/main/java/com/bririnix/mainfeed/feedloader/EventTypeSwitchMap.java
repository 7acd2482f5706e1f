/*
 * Maps each FeedUpdateType ordinal to a case number: 1 for INSERT, 2 for REPLACE and 0 for the
 * rest. A constant that is missing at run time is skipped through the caught NoSuchFieldError.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.updates.FeedUpdateType;

final class EventTypeSwitchMap {
    static final int[] $SwitchMap$com$bririnix$updates$FeedUpdateType = new int[FeedUpdateType.values().length];

    static {
        try {
            $SwitchMap$com$bririnix$updates$FeedUpdateType[FeedUpdateType.INSERT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$bririnix$updates$FeedUpdateType[FeedUpdateType.REPLACE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
    }
}
