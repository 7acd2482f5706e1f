package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;

/**
 * Tells a group thread (more than one other participant) from a one-to-one thread.
 */
public final class ThreadGroupChecker {
    private ThreadGroupChecker() {
    }

    public static boolean isGroup(DirectThread thread) {
        return thread != null && thread.isGroup();
    }
}
