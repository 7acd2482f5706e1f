package com.facebook.profilo.logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Profilo's trace logger (com.facebook.profilo.logger.Logger), outside code that no
 * registry serves. The app's methods call a(...) where they start and end: the start call returns
 * an entry id, which the end call passes back to pair the two. No trace is written in this build,
 * so each call only hands out the next entry id.
 */
public final class Logger {
    private static final AtomicInteger sNextEntryId = new AtomicInteger(1);

    private Logger() {
    }

    /** Writes an entry of the given type and marker for the given providers; returns its id. */
    public static int a(int providers, int type, int markerId) {
        return sNextEntryId.getAndIncrement();
    }

    /** Writes an entry that closes or belongs to the entry matchId; returns its own id. */
    public static int a(int providers, int type, int markerId, int matchId) {
        return sNextEntryId.getAndIncrement();
    }
}
