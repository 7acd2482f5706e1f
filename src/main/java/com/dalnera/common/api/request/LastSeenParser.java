package com.dalnera.common.api.request;

/**
 * The source of a reel tray load beside the FetchType ones (NORMAL, FORCED): the tray read back
 * from the disk cache at start-up, which is shown before the network answers.
 */
public final class LastSeenParser {
    public static final int suggestedHeaderAdapter = 2;

    private LastSeenParser() {
    }
}
