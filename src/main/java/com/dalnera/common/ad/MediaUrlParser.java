package com.dalnera.common.ad;

import java.util.List;

/**
 * Picks the URL to play from a video's renditions: the one with the most pixels, the higher
 * bitrate among equals.
 */
public final class MediaUrlParser {
    private MediaUrlParser() {
    }

    /** The best rendition's URL, or null when there is none. */
    public static String getBestUrl(List<? extends VideoVersion> versions) {
        VideoVersion best = null;
        if (versions != null) {
            for (VideoVersion version : versions) {
                if (version == null || version.url == null) {
                    continue;
                }
                if (best == null || isBetter(version, best)) {
                    best = version;
                }
            }
        }
        return best == null ? null : best.url;
    }

    static boolean isBetter(VideoVersion candidate, VideoVersion best) {
        long pixels = (long) candidate.width * candidate.height;
        long bestPixels = (long) best.width * best.height;
        return pixels > bestPixels || (pixels == bestPixels && candidate.bitrate > best.bitrate);
    }
}
