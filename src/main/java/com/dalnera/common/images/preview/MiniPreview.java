package com.dalnera.common.images.preview;

/**
 * Mini previews: the tiny base64 JPEG that comes with a media item and is shown, blurred, while
 * the full image loads. buildUrl turns it into a data: URL that the image cache reads without the
 * network.
 */
public final class MiniPreview {
    /** The blur radius, in pixels, that previews are drawn with. */
    public static int blurRadius = 6;

    private MiniPreview() {
    }

    /** The data: URL of the preview, or null without one. */
    public static String buildUrl(String payload) {
        if (payload == null || payload.isEmpty()) {
            return null;
        }
        return "data:image/jpeg;base64," + payload;
    }
}
