package com.dalnera.creation.capture.assets.stickers;

/**
 * Decides whether gallery media gets an automatic date sticker: only media taken more than a day
 * ago, so that a story shows when an older photo or video was really taken.
 */
public final class TimestampStickerHelper {
    private static final long DAY_MS = 24L * 60L * 60L * 1000L;

    private TimestampStickerHelper() {
    }

    /** timestampMs is when the media was taken, in milliseconds. */
    public static boolean isEligible(long timestampMs) {
        return System.currentTimeMillis() - timestampMs > DAY_MS;
    }
}
