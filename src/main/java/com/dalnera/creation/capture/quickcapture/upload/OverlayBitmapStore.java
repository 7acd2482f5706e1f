package com.dalnera.creation.capture.quickcapture.upload;

import android.graphics.Bitmap;

/**
 * Keeps the bitmap of the overlays (text, stickers, drawing) drawn over the captured video, from
 * when it is rendered until the video is published.
 */
public class OverlayBitmapStore {
    /** One rendered overlay. */
    public static final class Entry {
        public final Bitmap bitmap;

        public Entry(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private static final OverlayBitmapStore INSTANCE = new OverlayBitmapStore();

    /** The last overlay rendered; its bitmap is null when there were no overlays. */
    public Entry current = new Entry(null);

    public static OverlayBitmapStore getInstance() {
        return INSTANCE;
    }
}
