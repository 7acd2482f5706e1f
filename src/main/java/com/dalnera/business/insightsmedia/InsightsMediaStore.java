package com.dalnera.business.insightsmedia;

/**
 * The media that the next insights screen opens on, when a link named one; the screen takes it
 * once, so a later opening starts from the top again.
 */
public final class InsightsMediaStore {
    private static String mediaId;

    private InsightsMediaStore() {
    }

    public static synchronized void setMediaId(String id) {
        mediaId = id;
    }

    /** The media id set last, or null; it is cleared. */
    public static synchronized String takeMediaId() {
        String id = mediaId;
        mediaId = null;
        return id;
    }
}
