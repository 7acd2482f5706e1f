package com.dalnera.util.creation.render;

import android.content.Context;
import android.graphics.Point;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;

/**
 * What a video of pending media is rendered to: its size, at most 1080 pixels on the longer side
 * with the source's shape and even sides, its rotation, and the bit rate the encoder aims at.
 */
public final class RenderSpecs {
    /** The longest side a rendered video has. */
    static final int MAX_SIDE = 1080;
    /** Bits per pixel per second that the encoder aims at (about 3.5 Mbit/s at 1080x1080). */
    static final int BITS_PER_PIXEL_SECOND = 3;

    public final Point size;
    private final int rotation;

    RenderSpecs(Point size, int rotation) {
        this.size = size;
        this.rotation = rotation;
    }

    public static RenderSpecs forMedia(Context context, PendingMedia pendingMedia) {
        PendingMediaItem item = pendingMedia.stitchedVideoInfo;
        int width = Math.max(1, item.width);
        int height = Math.max(1, item.height);
        float scale = Math.min(1.0f, (float) MAX_SIDE / Math.max(width, height));
        int outWidth = Math.max(2, Math.round(width * scale) & ~1);
        int outHeight = Math.max(2, Math.round(height * scale) & ~1);
        int rotation = pendingMedia.orientation != null ? pendingMedia.orientation.intValue() : 0;
        return new RenderSpecs(new Point(outWidth, outHeight), rotation);
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final long getPixelCount() {
        return (long) this.size.x * this.size.y;
    }

    /** The target bit rate in bits per second. */
    public final long getBitRate() {
        return getPixelCount() * BITS_PER_PIXEL_SECOND;
    }
}
