package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.UploadState;

/**
 * The inbox's thread filters: every thread, unread ones, starred ones.
 */
public enum ThreadFilterType {
    ALL("all"),
    UNREAD("unread"),
    STARRED("starred");

    /** The name analytics events give the filter. */
    public final String analyticsName;

    ThreadFilterType(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    /** Only accepted threads that exist on the server can be filtered on. */
    public static boolean isEligible(DirectThread thread) {
        return !thread.isPending() && thread.getState() != UploadState.DRAFT;
    }
}
